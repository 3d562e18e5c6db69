/*
 * Wraps the fused location provider to deliver device locations to one LocationCallback listener,
 * either as a single last known location or as a stream of periodic updates. startLocationUpdates
 * creates the client, and it must run before requestLastLocation, which uses the client without a
 * null check. stopLocationUpdates unregisters and clears the client, the request and the system
 * callback but keeps the listener, so updates can be started again. release also drops the
 * listener. The system callback and the request are created lazily and are reused across restarts
 * while they still exist.
 */
package app.data;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import listener.LocationCallback;
import logging.Logger;

public class LocationUpdater {

    private FusedLocationProviderClient fusedClient;
    private LocationRequest request;
    /**
     * Written fully qualified because the imported LocationCallback is the app's own listener
     * type, which is a different interface.
     */
    private com.google.android.gms.location.LocationCallback locationCallback;
    private LocationCallback listener;

    public LocationUpdater(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Null locations are dropped, so the listener never receives null through this path, and so
     * is a location that completes after release.
     */
    private void notifyLocation(Location location) {
        if (location != null && listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * This function is to release objects that used in this class.
     */
    public void release() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        if (request != null) {
            request = null;
        }
        if (locationCallback != null) {
            locationCallback = null;
        }
        if (fusedClient != null) {
            fusedClient = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Needs the fusedClient set by startLocationUpdates. The last known location can be null, and
     * notifyLocation filters that case out.
     */
    public void requestLastLocation() {
        fusedClient.getLastLocation()
                .addOnSuccessListener(location -> notifyLocation(location));
    }

    /**
     * Reports only whether the GPS provider is switched on. It says nothing about permission, and
     * a missing LocationManager counts as disabled.
     */
    public boolean isGpsEnabled(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public void startLocationUpdates(Context context) {
        // A new client is fetched on every start and replaces any earlier one.
        fusedClient = LocationServices.getFusedLocationProviderClient(context);

        if (locationCallback == null) {
            locationCallback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // getLastLocation picks the most recent fix from the batch the provider
                    // delivered.
                    listener.onLocationChanged(locationResult.getLastLocation());
                }
            };
        }
        if (request == null) {
            // Asks for high-accuracy fixes about every 10 seconds (10 * 1000 ms). It accepts them
            // as often as every 5 seconds when they are available sooner.
            request = new LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10 * 1000)
                    .setFastestInterval(5 * 1000);
        }

        try {
            // Updates are delivered on the calling thread's Looper. Any exception, such as a
            // missing-permission error, is logged here rather than thrown.
            fusedClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void stopLocationUpdates(){
        Logger.log("stopLocationUpdates");
        if (fusedClient != null){
            fusedClient.removeLocationUpdates(locationCallback);
        }
        // Clearing all three lets the next startLocationUpdates build a fresh callback and
        // request.
        fusedClient = null;
        request = null;
        locationCallback = null;
    }

}
