/*
 * Points the JSON import at WeatherStation rows. The trailing {} makes an anonymous TypeToken
 * subclass, which keeps the element type at run time so Gson builds WeatherStation objects.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import java.util.List;

import repository.CurrentWeatherRepository;

/** Loads a downloaded stations.json into the WeatherStation rows. */
public class CurrentWeatherTask extends JsonImportTask<WeatherStation> {

  public CurrentWeatherTask(CurrentWeatherRepository repository) {
    super(repository::replaceAll, new TypeToken<List<WeatherStation>>() {});
  }
}
