/*
 * Points the JSON import at HourlyForecast rows. The repository's replaceAll is the sink, and the
 * TypeToken names the list's element type for Gson.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

import java.util.List;

import repository.DayForecastRepository;

/** Loads a downloaded dayWeatherReport.json into the HourlyForecast rows. */
public class DayForecastTask extends JsonImportTask<HourlyForecast> {

  public DayForecastTask(DayForecastRepository repository) {
    super(repository::replaceAll, new TypeToken<List<HourlyForecast>>() {});
  }
}
