/*
 * Declares storage for HourlyForecast rows: replaceAll empties the table then inserts the new
 * list, and getByGeocode observes every row whose geocode matches.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

import java.util.List;

public abstract class DaysReportDao {
	abstract void insert(List<HourlyForecast> forecasts);
	
	abstract void deleteAll();
	
	public void replaceAll(List<HourlyForecast> forecasts) {
		deleteAll();
		insert(forecasts);
	}
	
	public abstract LiveData<List<HourlyForecast>> getByGeocode(String geocode);
}
