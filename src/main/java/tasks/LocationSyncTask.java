/*
 * Runs once per execute on a background thread. WeatherPrefs is both source and destination, so
 * the saved place is overwritten by the result of the new lookup.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.data.WeatherPrefs;
import app.data.WeatherUtils;

import zalrovex.studio.portableweatherstation.models.PlaceLocation;

/**
 * Re-resolves the saved place off the main thread: its point is reverse-geocoded again and the
 * result saved. With no saved place it does nothing; a failed lookup leaves the saved place.
 */
public class LocationSyncTask extends AsyncTask<Void, Void, Void> {

  private final Context context;

  public LocationSyncTask(Context context) {
    // Keeping the application context lets the task outlive an activity without holding on to it.
    this.context = context.getApplicationContext();
  }

  @Override
  protected Void doInBackground(Void... params) {
    PlaceLocation saved = WeatherPrefs.getLastLocation(context);
    if (saved != null) {
      WeatherPrefs.saveLastLocation(context, WeatherUtils.reverseGeocode(context, saved.getLocation()));
    }
    return null;
  }
}
