/*
 * Runs the location-permission flow for MainActivity. requestLocationPermission either enables
 * location at once, asks the activity to show a rationale, or requests both permissions with
 * request code 0. onRequestResult sends the system's answer for that code back to the activity.
 */
package zalrovex.studio.portableweatherstation.views;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/** Helpers for location related permissions. */
final class LocationPermissionHelper {

  /**
   * Requested and checked together as one set through PermissionUtils.
   */
  private static final String[] locationPermissions = {
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive;
   * proceed does nothing once the activity is gone, and cancel does nothing at all.
   */
  private static final class WeakActivityCallback implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private WeakActivityCallback(MainActivity activity) {
      weakTarget = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      MainActivity activity = weakTarget.get();
      if (activity == null) {
        return;
      }
      ActivityCompat.requestPermissions(activity, locationPermissions, 0);
    }

    @Override
    public void cancel() {}
  }

  static void onRequestResult(MainActivity activity, int requestCode, int[] grantResults) {
    // Only code 0 is handled, the code both requests in this class use; any other code is ignored.
    if (requestCode == 0) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        activity.enableLocation();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
        activity.refreshLocationPermission();
      } else {
        activity.requestLocationPermission();
      }
    }
  }

  static void requestLocationPermission(MainActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
      activity.enableLocation();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
      activity.showLocationRationale(new WeakActivityCallback(activity));
    } else {
      ActivityCompat.requestPermissions(activity, locationPermissions, 0);
    }
  }
}
