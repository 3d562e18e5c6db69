/*
 * Wraps the StationDao of the app database for WeatherStation rows. The two reads differ only in
 * which reading a station must have, so a screen can take its temperature and its rain from
 * different nearby stations. replaceAll runs on the caller's thread, the import task's background
 * thread.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.StationDao;

import com.google.android.gms.maps.model.LatLng;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import java.util.List;

/** Reads and replaces the WeatherStation rows of the app's database. */
public class CurrentWeatherRepository {

  private final StationDao dao;

  public CurrentWeatherRepository(Context context) {
    dao = AppDatabase.getInstance(context).stationDao();
  }

  /** Nearest station that reports today's rain (rainToday is not -99). */
  public LiveData<WeatherStation> getNearestWithRainToday(LatLng location) {
    // A null location throws NullPointerException before the DAO is reached.
    return dao.getNearestWithRainToday(location.latitude, location.longitude);
  }

  /** Nearest station that reports a temperature (temp is not -99). */
  public LiveData<WeatherStation> getNearestWithTemp(LatLng location) {
    return dao.getNearestWithTemp(location.latitude, location.longitude);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<WeatherStation> list) {
    dao.replaceAll(list);
  }
}
