/*
 * Wraps the DaysReportDao of the app database for HourlyForecast rows, keyed by a town code that
 * the DAO calls geocode. Reads are LiveData, and replaceAll runs on the caller's thread, the
 * import task's background thread.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.DaysReportDao;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

import java.util.List;

/** Reads and replaces the HourlyForecast rows of the app's database. */
public class DayForecastRepository {

  private final DaysReportDao dao;

  public DayForecastRepository(Context context) {
    dao = AppDatabase.getInstance(context).daysReportDao();
  }

  /** Two-day forecast rows of one town code (geocode). */
  public LiveData<List<HourlyForecast>> getByTownCode(String townCode) {
    return dao.getByGeocode(townCode);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<HourlyForecast> list) {
    dao.replaceAll(list);
  }
}
