package listener;

import android.location.Location;

/**
 * What the location menu and the location updater ask of their host.
 */
public interface LocationCallback {

  /** The user asked for the device's own place. */
  void onLocationRequest();

  /** A new fix from the device. */
  void onLocationChanged(Location location);
}
