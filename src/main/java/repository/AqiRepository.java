/*
 * Wraps the AqiDao of the app database so callers read and rewrite air-quality rows without the
 * database types. Reads come back as LiveData. replaceAll runs on the calling thread, which for
 * AqiTask is its doInBackground thread.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.AqiDao;

import com.google.android.gms.maps.model.LatLng;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import java.util.List;

/** Reads and replaces the AirQuality rows of the app's database. */
public class AqiRepository {

  private final AqiDao dao;

  public AqiRepository(Context context) {
    dao = AppDatabase.getInstance(context).aqiDao();
  }

  /** Nearest air-quality station. */
  public LiveData<AirQuality> getNearest(LatLng location) {
    // A null location throws NullPointerException here, before the DAO is reached.
    return dao.getNearest(location.latitude, location.longitude);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<AirQuality> list) {
    dao.replaceAll(list);
  }
}
