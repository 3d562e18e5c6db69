// Stand-in for Google Maps' Marker (Play services maps draw only on a device): a pin on the map.
package com.google.android.gms.maps.model;

public final class Marker {

  private final LatLng position;
  private final BitmapDescriptor icon;

  public Marker(MarkerOptions options) {
    position = options.getPosition();
    icon = options.getIcon();
  }

  public LatLng getPosition() {
    return position;
  }

  /** Null means the default pin. */
  public BitmapDescriptor getIcon() {
    return icon;
  }
}
