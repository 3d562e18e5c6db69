// Stand-in for Google Maps' GoogleMap (Play services maps draw only on a device): camera, pins, style, clicks.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
  }

  static final float MIN_ZOOM = 2f;
  static final float MAX_ZOOM = 21f;
  static final int DEFAULT_LAND_COLOR = Color.rgb(0xE8, 0xE6, 0xDA);

  private final MapView view;
  private final UiSettings uiSettings;
  final List<Marker> markers = new ArrayList<>();
  OnMapClickListener clickListener;
  LatLng target = new LatLng(0, 0);
  float zoom = MIN_ZOOM;
  float minZoom = MIN_ZOOM;
  float maxZoom = MAX_ZOOM;
  int landColor = DEFAULT_LAND_COLOR;

  GoogleMap(MapView view) {
    this.view = view;
    uiSettings = new UiSettings(view);
  }

  public void clear() {
    markers.clear();
    view.invalidate();
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  /**
   * Takes a JSON array of style rules ({"featureType", "elementType", "stylers": [{"color"}]}). The
   * stand-in paints its land with the colour of the last "landscape" (or "all") geometry rule.
   * Returns false, keeping the current style, when the JSON does not parse; null clears the style.
   */
  public boolean setMapStyle(MapStyleOptions style) {
    int color = DEFAULT_LAND_COLOR;
    if (style != null) {
      try {
        JSONArray rules = new JSONArray(style.getJson());
        for (int i = 0; i < rules.length(); i++) {
          JSONObject rule = rules.getJSONObject(i);
          // Unknown feature or element types pass here, whereas Google Maps' setMapStyle returns
          // false for them.
          String feature = rule.optString("featureType", "all");
          String element = rule.optString("elementType", "all");
          boolean land = feature.equals("all") || feature.startsWith("landscape");
          boolean geometry = element.equals("all") || element.startsWith("geometry");
          JSONArray stylers = rule.optJSONArray("stylers");
          for (int j = 0; land && geometry && stylers != null && j < stylers.length(); j++) {
            String value = stylers.getJSONObject(j).optString("color", "");
            if (!value.isEmpty()) {
              color = Color.parseColor(value);
            }
          }
        }
      } catch (JSONException | IllegalArgumentException e) {
        return false;
      }
    }
    landColor = color;
    view.invalidate();
    return true;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    clickListener = listener;
  }

  public void moveCamera(CameraUpdate update) {
    if (update.target != null) {
      target = update.target;
    }
    if (!Float.isNaN(update.zoom)) {
      zoom = update.zoom;
    }
    zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    view.invalidate();
  }

  public void resetMinMaxZoomPreference() {
    minZoom = MIN_ZOOM;
    maxZoom = MAX_ZOOM;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  // Web Mercator: the whole world is 256 dp wide at zoom 0 and doubles with each zoom step.

  private double worldSize() {
    return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
  }

  private static double worldX(double longitude) {
    return (longitude + 180) / 360;
  }

  private static double worldY(double latitude) {
    double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latitude))));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  /** Where the point lies on the view, whose centre shows the camera's target. */
  PointF toScreenLocation(LatLng latLng) {
    double size = worldSize();
    return new PointF(
        (float) (view.getWidth() / 2.0 + (worldX(latLng.longitude) - worldX(target.longitude)) * size),
        (float) (view.getHeight() / 2.0 + (worldY(latLng.latitude) - worldY(target.latitude)) * size));
  }

  /** The point under the view's pixel (x, y). */
  LatLng fromScreenLocation(float x, float y) {
    double size = worldSize();
    double wx = worldX(target.longitude) + (x - view.getWidth() / 2.0) / size;
    double wy = worldY(target.latitude) + (y - view.getHeight() / 2.0) / size;
    double longitude = ((wx * 360 - 180) % 360 + 540) % 360 - 180;
    double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp((wy - 0.5) * 2 * Math.PI)));
    return new LatLng(latitude, longitude);
  }
}
