package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;

import java.util.List;

import logging.Logger;
import repository.WeekForecastRepository;

/**
 * Loads a downloaded weekWeatherReport.json (a JSON array of DailyForecast objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class WeekForecastTask extends AsyncTask<String, Void, Void> {

  private final WeekForecastRepository repository;

  public WeekForecastTask(WeekForecastRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<DailyForecast> list =
          new Gson().fromJson(json[0], new TypeToken<List<DailyForecast>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
