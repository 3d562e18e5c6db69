package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import java.util.List;

import logging.Logger;
import repository.CurrentWeatherRepository;

/**
 * Loads a downloaded stations.json (a JSON array of WeatherStation objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class CurrentWeatherTask extends AsyncTask<String, Void, Void> {

  private final CurrentWeatherRepository repository;

  public CurrentWeatherTask(CurrentWeatherRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<WeatherStation> list =
          new Gson().fromJson(json[0], new TypeToken<List<WeatherStation>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
