/*
 * Points the JSON import at Uvi rows; Gson matches each JSON key to a Uvi field name.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import java.util.List;

import repository.UviRepository;

/** Loads a downloaded uvi.json into the Uvi rows. */
public class UviTask extends JsonImportTask<Uvi> {

  public UviTask(UviRepository repository) {
    super(repository::replaceAll, new TypeToken<List<Uvi>>() {});
  }
}
