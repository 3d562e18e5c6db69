/*
 * Stores UV index rows: replaceAll clears the table and then inserts the given list, and
 * loadNearestUvi returns a LiveData for one row picked by latitude and longitude.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import java.util.List;

public abstract class UviDao {
    abstract void clear();

    abstract void insertUvi(List<Uvi> uvis);

    /** Replaces all stored rows with the given list. */
    public void replaceAll(List<Uvi> list) {
        // Clear runs first so the list fully replaces old rows; an empty list leaves the table
        // empty.
        clear();
        insertUvi(list);
    }

    public abstract LiveData<Uvi> loadNearestUvi(double lat, double lon);
}
