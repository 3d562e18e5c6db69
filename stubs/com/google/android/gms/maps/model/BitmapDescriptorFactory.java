// Stand-in for Google Maps' BitmapDescriptorFactory (Play services maps draw only on a device).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

  private BitmapDescriptorFactory() {}

  /** A copy is kept, so later changes to the bitmap do not reach the marker. */
  public static BitmapDescriptor fromBitmap(Bitmap image) {
    return new BitmapDescriptor(image.copy(image.getConfig(), false));
  }
}
