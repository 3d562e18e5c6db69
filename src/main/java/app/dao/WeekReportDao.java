/*
 * Holds daily forecasts keyed by geocode: replaceAll wipes and refills the table, and
 * loadForecasts returns a LiveData list of the rows that match one geocode. clear and
 * insertForecasts are package-private, so callers elsewhere can write only through replaceAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;

import java.util.List;

public abstract class WeekReportDao {
    abstract void clear();

    abstract void insertForecasts(List<DailyForecast> forecasts);

    /** Replaces all stored rows with the given list. */
    public void replaceAll(List<DailyForecast> list) {
        // Clearing before inserting drops forecasts absent from the new list; an empty list leaves
        // none stored.
        clear();
        insertForecasts(list);
    }

    public abstract LiveData<List<DailyForecast>> loadForecasts(String geocode);
}
