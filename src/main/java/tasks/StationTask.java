package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;

import java.util.List;

import logging.Logger;
import repository.StationRepository;

/**
 * Loads a downloaded weatherHelper.json (a JSON array of WeatherWarning objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class StationTask extends AsyncTask<String, Void, Void> {

  private final StationRepository repository;

  public StationTask(StationRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<WeatherWarning> list =
          new Gson().fromJson(json[0], new TypeToken<List<WeatherWarning>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
