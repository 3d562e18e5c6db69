// Stand-in for AdMob's AdRequest (ad service): what an AdView is asked to load; carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

  private AdRequest() {}

  public static class Builder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
