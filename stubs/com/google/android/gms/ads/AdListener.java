// Stand-in for AdMob's AdListener (ad service): the events of one AdView, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

  /** The user tapped the ad. */
  public void onAdClicked() {}
}
