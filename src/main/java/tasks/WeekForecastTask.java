/*
 * Points the JSON import at DailyForecast rows, handing the parsed list to the repository's
 * replaceAll.
 */
package tasks;

import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;

import java.util.List;

import repository.WeekForecastRepository;

/** Loads a downloaded weekWeatherReport.json into the DailyForecast rows. */
public class WeekForecastTask extends JsonImportTask<DailyForecast> {

  public WeekForecastTask(WeekForecastRepository repository) {
    super(repository::replaceAll, new TypeToken<List<DailyForecast>>() {});
  }
}
