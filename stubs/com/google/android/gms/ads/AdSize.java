// Stand-in for AdMob's AdSize (ad service): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * A banner as wide as asked, its height a sixth or so of the width, kept between 50 and 90 dp.
   */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    // Ignores the context; AdMob sizes it from the device's screen.
    int height = Math.max(50, Math.min(90, Math.round(width * 0.15f)));
    return new AdSize(width, height);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
