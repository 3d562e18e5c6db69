package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import java.util.List;

import logging.Logger;
import repository.UviRepository;

/**
 * Loads a downloaded uvi.json (a JSON array of Uvi objects keyed by field name) off the main
 * thread and replaces the stored rows with it. A file that does not parse is logged and the
 * stored rows stay.
 */
public class UviTask extends AsyncTask<String, Void, Void> {

  private final UviRepository repository;

  public UviTask(UviRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Void doInBackground(String... json) {
    try {
      List<Uvi> list =
          new Gson().fromJson(json[0], new TypeToken<List<Uvi>>() {}.getType());
      repository.replaceAll(list);
    } catch (JsonParseException e) {
      Logger.e(e);
    }
    return null;
  }
}
