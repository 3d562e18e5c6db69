// Stand-in for AdMob's AdView (ad service): a plain banner-sized view; no network, no ads. A click calls the AdListener's onAdClicked.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
    setBackgroundColor(Color.LTGRAY);
    setClickable(true);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
    requestLayout();
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** The stand-in fetches nothing: the plain banner shows as it is. */
  public void loadAd(AdRequest request) {
    // Nothing checks that the size and unit ID were set, whereas AdMob's loadAd throws
    // IllegalStateException without them.
    invalidate();
  }

  public void pause() {}

  public void resume() {}

  public void destroy() {
    adListener = null;
  }

  @Override
  public boolean performClick() {
    boolean handled = super.performClick();
    if (adListener != null) {
      adListener.onAdClicked();
    }
    return handled;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (adSize == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(
        resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
        resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
  }
}
