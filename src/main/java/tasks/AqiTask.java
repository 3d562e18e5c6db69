package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import java.util.List;

import logging.Logger;
import repository.AqiRepository;

/**
 * Loads a downloaded aqi.json (a JSON array of AirQuality objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class AqiTask extends AsyncTask<String, Void, Void> {

  private final AqiRepository repository;

  public AqiTask(AqiRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<AirQuality> list =
          new Gson().fromJson(json[0], new TypeToken<List<AirQuality>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
