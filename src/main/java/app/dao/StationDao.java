/*
 * Declares storage for weather stations: a bulk insert, a full delete, and two LiveData lookups by
 * latitude and longitude. replaceAll runs the delete and then the insert, so the table ends up
 * holding exactly the given list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import java.util.List;

/**
 * WeatherStation data access object.
 */
public abstract class StationDao {
	/**
	 * Unlike the other DAOs, insert and deleteAll are public here, so callers can bypass
	 * replaceAll.
	 */
	public abstract void insert(List<WeatherStation> observation);
	
	public abstract void deleteAll();
	
	public void replaceAll(List<WeatherStation> observation) {
		deleteAll();
		insert(observation);
	}
	
	public abstract LiveData<WeatherStation> getNearestWithRainToday(double lat, double lon);
	
	public abstract LiveData<WeatherStation> getNearestWithTemp(double lat, double lon);
}
