// Stand-in for Google Maps' BitmapDescriptor (Play services maps draw only on a device): a marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

  final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** The image the stand-in MapView draws for a marker. */
  public Bitmap getBitmap() {
    return bitmap;
  }
}
