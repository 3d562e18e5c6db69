/*
 * Wraps the WeatherHelperDao of the app database. The import task writes WeatherWarning rows in
 * bulk, and a single text per city is read back as LiveData.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.WeatherHelperDao;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;

import java.util.List;

/** Reads and replaces the WeatherWarning rows of the app's database. */
public class StationRepository {

  private final WeatherHelperDao dao;

  public StationRepository(Context context) {
    dao = AppDatabase.getInstance(context).weatherHelperDao();
  }

  /** Weather helper text of one city, shown as the main screen's title line. */
  public LiveData<String> getStationTitle(String city) {
    // Passes the city straight to loadDescription; the LiveData carries one String rather than a
    // row.
    return dao.loadDescription(city);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<WeatherWarning> list) {
    dao.replaceAll(list);
  }
}
