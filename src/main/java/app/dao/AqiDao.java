/*
 * Declares storage for AirQuality rows: replaceAll deletes every row then inserts the new list,
 * and getNearest observes one row near a coordinate.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import java.util.List;

public abstract class AqiDao {
	abstract void insert(List<AirQuality> aqi);
	
	abstract void deleteAll();
	
	public void replaceAll(List<AirQuality> aqi) {
		deleteAll();
		insert(aqi);
	}
	
	public abstract LiveData<AirQuality> getNearest(double lat, double lon);
}
