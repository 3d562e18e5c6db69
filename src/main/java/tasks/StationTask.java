/*
 * Points the JSON import at WeatherWarning rows through StationRepository, whose replaceAll
 * receives the parsed list.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;

import java.util.List;

import repository.StationRepository;

/** Loads a downloaded weatherHelper.json into the WeatherWarning rows. */
public class StationTask extends JsonImportTask<WeatherWarning> {

  public StationTask(StationRepository repository) {
    super(repository::replaceAll, new TypeToken<List<WeatherWarning>>() {});
  }
}
