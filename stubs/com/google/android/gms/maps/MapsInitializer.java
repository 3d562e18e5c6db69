// Stand-in for Google Maps' MapsInitializer (Play services maps draw only on a device): readies the map classes.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

  private MapsInitializer() {}

  /** The stand-in's map classes need no Play services, so they are always ready. */
  public static synchronized int initialize(Context context) {
    return ConnectionResult.SUCCESS;
  }
}
