package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

import java.util.List;

import logging.Logger;
import repository.DayForecastRepository;

/**
 * Loads a downloaded dayWeatherReport.json (a JSON array of HourlyForecast objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class DayForecastTask extends AsyncTask<String, Void, Void> {

  private final DayForecastRepository repository;

  public DayForecastTask(DayForecastRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<HourlyForecast> list =
          new Gson().fromJson(json[0], new TypeToken<List<HourlyForecast>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
