// Stand-in for Play services' FusedLocationProviderClient: hands on to android.location.LocationManager (GPS provider).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registrations are kept per callback for the whole process, as with the fused provider, so any
 * client removes what another client registered, and registering a callback again replaces its
 * earlier request. Without the location permission the calls fail with SecurityException: the
 * tasks fail, requestLocationUpdates throws.
 */
public class FusedLocationProviderClient {

  private static final Map<LocationCallback, LocationListener> registrations =
      Collections.synchronizedMap(new HashMap<>());

  private final LocationManager locationManager;

  FusedLocationProviderClient(Context context) {
    locationManager =
        (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
  }

  /** The GPS provider's last known fix; the task's result is null when there is none. */
  public Task<Location> getLastLocation() {
    try {
      return Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    } catch (SecurityException e) {
      return Tasks.forException(e);
    }
  }

  /**
   * The GPS provider is asked for a fix every interval; fixes reach the callback on the looper given
   * (the calling thread's looper when null; a thread without one throws).
   */
  public Task<Void> requestLocationUpdates(
      LocationRequest request, LocationCallback callback, Looper looper) {
    removeLocationUpdates(callback);
    LocationListener listener = new GpsListener(callback);
    // Only the interval reaches the provider, and priority and fastest interval are dropped. The
    // fused provider applies both.
    locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER,
        request.getInterval(),
        0f,
        listener,
        looper != null ? looper : Looper.myLooper());
    registrations.put(callback, listener);
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    LocationListener listener = registrations.remove(callback);
    if (listener != null) {
      locationManager.removeUpdates(listener);
    }
    return Tasks.forResult(null);
  }

  /** Passes each GPS fix on as a LocationResult. */
  private static final class GpsListener implements LocationListener {
    private final LocationCallback callback;

    GpsListener(LocationCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
      callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
  }
}
