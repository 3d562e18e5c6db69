// Stand-in for Google Maps' MapView (Play services maps draw only on a device): a plain view of the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the land, the pins and, when enabled, two zoom buttons (bottom right). A tap on a zoom
 * button zooms by one step; any other tap reaches the map's OnMapClickListener with the point under
 * it.
 */
public class MapView extends FrameLayout {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private GoogleMap map;
  private float downX;
  private float downY;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    setClickable(true);
  }

  public void onCreate(Bundle savedInstanceState) {
    if (map == null) {
      map = new GoogleMap(this);
    }
    deliverMap();
  }

  /** The map is handed over on the main thread, after onCreate. */
  public void getMapAsync(OnMapReadyCallback callback) {
    pending.add(callback);
    deliverMap();
  }

  /** Nothing runs in the background here, so there is nothing to pause. */
  public void onPause() {}

  public void onDestroy() {
    pending.clear();
    map = null;
    invalidate();
  }

  private void deliverMap() {
    if (map == null || pending.isEmpty()) {
      return;
    }
    final GoogleMap readyMap = map;
    final List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
    pending.clear();
    mainHandler.post(() -> {
      if (map == readyMap) {
        for (OnMapReadyCallback callback : callbacks) {
          callback.onMapReady(readyMap);
        }
      }
    });
  }

  private float buttonSize() {
    return 40 * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (map == null) {
      return;
    }
    canvas.drawColor(map.landColor);
    for (Marker marker : map.markers) {
      PointF at = map.toScreenLocation(marker.getPosition());
      Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
      if (icon != null) {
        // Anchored at the bottom centre of the image, like a map pin.
        canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), paint);
      } else {
        paint.setColor(Color.RED);
        canvas.drawCircle(at.x, at.y, buttonSize() / 4, paint);
      }
    }
    if (map.getUiSettings().zoomControlsEnabled) {
      float size = buttonSize();
      float right = getWidth() - size / 4;
      float bottom = getHeight() - size / 4;
      paint.setColor(Color.WHITE);
      canvas.drawRect(right - size, bottom - 2 * size, right, bottom, paint);
      paint.setColor(Color.DKGRAY);
      paint.setStrokeWidth(size / 12);
      float cx = right - size / 2;
      canvas.drawLine(cx - size / 4, bottom - 1.5f * size, cx + size / 4, bottom - 1.5f * size, paint);
      canvas.drawLine(cx, bottom - 1.75f * size, cx, bottom - 1.25f * size, paint);
      canvas.drawLine(cx - size / 4, bottom - size / 2, cx + size / 4, bottom - size / 2, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Drags and pinches move nothing here and only a tap counts, whereas Google Maps pans and
    // zooms with gestures.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
      if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
        performClick();
        onTap(event.getX(), event.getY());
      }
    }
    return true;
  }

  private void onTap(float x, float y) {
    if (map == null) {
      return;
    }
    float size = buttonSize();
    float right = getWidth() - size / 4;
    float bottom = getHeight() - size / 4;
    if (map.getUiSettings().zoomControlsEnabled
        && x >= right - size && x <= right && y >= bottom - 2 * size && y <= bottom) {
      float step = y < bottom - size ? 1 : -1;
      map.moveCamera(new CameraUpdate(null, map.zoom + step));
      return;
    }
    // A tap on a pin also arrives here as a map click. In Google Maps a marker tap goes to the
    // marker, not to the OnMapClickListener.
    if (map.clickListener != null) {
      map.clickListener.onMapClick(map.fromScreenLocation(x, y));
    }
  }
}
