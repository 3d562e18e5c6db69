/*
 * Stores WeatherWarning rows and reads a description string per city as LiveData. clear and
 * insertWeatherHelpers are package-private, so callers outside this package write only through
 * replaceAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;

import java.util.List;

public abstract class WeatherHelperDao {

    abstract void clear();

    abstract void insertWeatherHelpers(List<WeatherWarning> helpers);

    /** Replaces all stored rows with the given list. */
    public void replaceAll(List<WeatherWarning> list) {
        // Clearing first drops rows missing from the new list; the Impl override makes both steps
        // atomic.
        clear();
        insertWeatherHelpers(list);
    }

    public abstract LiveData<String> loadDescription(String city);
}
