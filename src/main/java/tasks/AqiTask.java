/*
 * Points the generic JSON import at air-quality rows. The repository's replaceAll is the sink, and
 * the TypeToken tells Gson to build a List of AirQuality.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import java.util.List;

import repository.AqiRepository;

/** Loads a downloaded aqi.json into the AirQuality rows. */
public class AqiTask extends JsonImportTask<AirQuality> {

  public AqiTask(AqiRepository repository) {
    super(repository::replaceAll, new TypeToken<List<AirQuality>>() {});
  }
}
