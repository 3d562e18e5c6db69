/*
 * Wraps the UviDao of the app database for Uvi rows. The import task writes the whole list in
 * bulk, and reads pick one row near a point as LiveData.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.dao.UviDao;

import com.google.android.gms.maps.model.LatLng;

import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import java.util.List;

/** Reads and replaces the Uvi rows of the app's database. */
public class UviRepository {

  private final UviDao dao;

  public UviRepository(Context context) {
    dao = AppDatabase.getInstance(context).uviDao();
  }

  /** Nearest station with a UV index of 0 or more. */
  public LiveData<Uvi> getNearest(LatLng location) {
    // A null location throws NullPointerException before loadNearestUvi is called.
    return dao.loadNearestUvi(location.latitude, location.longitude);
  }

  /** Replaces every stored row with the given list, in one transaction. */
  public void replaceAll(List<Uvi> list) {
    dao.replaceAll(list);
  }
}
