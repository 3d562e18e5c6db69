/*
 * Wraps the WeekReportDao of the app database for DailyForecast rows keyed by town code. Reads
 * come back as LiveData, and replaceAll runs on the calling thread, the import task's background
 * thread.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.WeekReportDao;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;

import java.util.List;

/** Reads and replaces the DailyForecast rows of the app's database. */
public class WeekForecastRepository {

  private final WeekReportDao dao;

  public WeekForecastRepository(Context context) {
    dao = AppDatabase.getInstance(context).weekReportDao();
  }

  /** Week forecast rows of one town code (geocode). */
  public LiveData<List<DailyForecast>> getByTownCode(String townCode) {
    // The town code reaches loadForecasts unchanged as its key.
    return dao.loadForecasts(townCode);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<DailyForecast> list) {
    dao.replaceAll(list);
  }
}
