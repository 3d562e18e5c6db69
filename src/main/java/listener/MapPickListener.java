/*
 * One-method callback taking the tapped map point, so a lambda fits.
 */
package listener;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point picked on the map.
 */
public interface MapPickListener {

  void onMapClick(LatLng latLng);
}
