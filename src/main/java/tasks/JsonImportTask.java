/*
 * Subclasses supply the sink and the element type. Call execute with the JSON text, and
 * doInBackground parses it and writes the rows in one step.
 */
package tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.function.Consumer;

/**
 * Loads a downloaded JSON file (an array of objects keyed by the entity's field names) off the
 * main thread and replaces the stored rows with it.
 */
public abstract class JsonImportTask<T> extends AsyncTask<String, Void, Void> {

  private final Consumer<List<T>> replaceAll;
  private final TypeToken<List<T>> listType;

  protected JsonImportTask(Consumer<List<T>> replaceAll, TypeToken<List<T>> listType) {
    this.replaceAll = replaceAll;
    this.listType = listType;
  }

  @Override
  protected Void doInBackground(String... json) {
    // Only json[0] is read, so execute with no argument throws ArrayIndexOutOfBoundsException.
    // Malformed text throws from Gson, and the text null passes a null list to replaceAll.
    replaceAll.accept(new Gson().fromJson(json[0], listType.getType()));
    return null;
  }
}
