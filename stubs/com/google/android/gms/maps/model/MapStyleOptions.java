// Stand-in for Google Maps' MapStyleOptions (Play services maps draw only on a device): a JSON map style.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {

  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  /** Reads the style JSON from a raw resource; a missing one throws Resources.NotFoundException. */
  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
        out.write(buffer, 0, n);
      }
      return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
    }
  }

  public String getJson() {
    return json;
  }
}
