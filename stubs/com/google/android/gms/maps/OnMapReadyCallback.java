// Stand-in for Google Maps' OnMapReadyCallback (Play services maps draw only on a device).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

  void onMapReady(GoogleMap googleMap);
}
