package zalrovex.studio.portableweatherstation.views;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

/** Helpers for location related permissions. */
final class LocationPermissionHelper {

  private static final String[] locationPermissions = {
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
  };

  private static final class WeakActivityCallback implements he.a_2 {
    private WeakActivityCallback(MainActivity activity) {
      new WeakReference<>(activity);
    }
  }

  /**
   * Only request code 0 is handled, matching the code passed to requestPermissions below. Any
   * other code is ignored.
   */
  static void onRequestResult(MainActivity activity, int requestCode, int[] grantResults) {
    if (requestCode == 0) {
      if (he.b_2.e(grantResults)) {
        activity.enableLocation();
      } else if (!he.b_2.d(activity, locationPermissions)) {
        activity.refreshLocationPermission();
      } else {
        activity.requestLocationPermission();
      }
    }
  }

  static void requestLocationPermission(MainActivity activity) {
    if (he.b_2.b(activity, locationPermissions)) {
      activity.enableLocation();
    } else if (he.b_2.d(activity, locationPermissions)) {
      activity.onAuthResult(new WeakActivityCallback(activity));
    } else {
      // Request code 0 is what onRequestResult checks for, so both must change together.
      ActivityCompat.requestPermissions(activity, locationPermissions, 0);
    }
  }
}
