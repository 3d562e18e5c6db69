// Stand-in for Google Maps' CameraUpdateFactory (Play services maps draw only on a device).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

  private CameraUpdateFactory() {}

  /** Centres the camera on the point and keeps its zoom. */
  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN);
  }
}
