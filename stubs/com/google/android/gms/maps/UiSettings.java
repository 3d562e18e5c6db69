// Stand-in for Google Maps' UiSettings (Play services maps draw only on a device): the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {

  private final MapView view;
  boolean mapToolbarEnabled = true;
  boolean zoomControlsEnabled;
  boolean compassEnabled = true;

  UiSettings(MapView view) {
    this.view = view;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  /** The stand-in MapView draws "+" and "-" in its bottom right corner while these are on. */
  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
    view.invalidate();
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }
}
