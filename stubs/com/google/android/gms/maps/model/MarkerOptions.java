// Stand-in for Google Maps' MarkerOptions (Play services maps draw only on a device): a pin to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

  private LatLng position;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng latLng) {
    position = latLng;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor descriptor) {
    icon = descriptor;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  /** Null means the default pin. */
  public BitmapDescriptor getIcon() {
    return icon;
  }
}
