package app.data;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import e7.c_2;

import app.media.MapPickListener;
import logging.Logger;

public class LocationUpdater {

    private com.google.android.gms.location.a_2 fusedClient;
    private LocationRequest request;
    private e7.a_2 locationCallback;
    private MapPickListener listener;

    public LocationUpdater(MapPickListener listener) {
        this.listener = listener;
    }

    /**
     * Null locations are dropped, so the listener never receives null through this path.
     */
    private void notifyLocation(Location location) {
        if (location != null) {
            listener.onLocationReceived(location);
        }
    }

    /**
     * This function is to release objects that used in this class.
     */
    public void release() {
        // Unregister while fusedClient and locationCallback are still set; nulling them first
        // would leave the callback registered.
        if (fusedClient != null) {
            fusedClient.x(locationCallback);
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

    public void requestLastLocation() {
        // Needs startLocationUpdates to have run first. Before that, or after release or
        // stopLocationUpdates, fusedClient is null and this throws.
        fusedClient.w()
                .k(location -> notifyLocation(location));
    }

    public boolean isGpsEnabled(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public void startLocationUpdates(Context context) {
        // A new client is created on every call, while the callback and request are kept from
        // earlier calls until stop or release clears them.
        fusedClient = c_2.a(context);

        if (locationCallback == null) {
            locationCallback = new e7.a_2() {
                @Override
                public void b(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    listener.onLocationReceived(locationResult.z1());
                }
            };
        }
        if (request == null) {
            request = new LocationRequest()
                    .C1(100)
                    .B1(10 * 1000)
                    .A1(5 * 1000);
        }

        try {
            // Updates are delivered on the calling thread's looper, and Looper.myLooper() is null
            // on a thread without one. Failures are logged, not rethrown, so the caller cannot
            // tell that no updates will come.
            fusedClient.y(request, locationCallback, Looper.myLooper());
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void stopLocationUpdates(){
        Logger.log("stopLocationUpdates");
        if (fusedClient != null){
            fusedClient.x(locationCallback);
        }
        // Unlike release, this keeps the listener, so startLocationUpdates can be called again.
        fusedClient = null;
        request = null;
        locationCallback = null;
    }

}
