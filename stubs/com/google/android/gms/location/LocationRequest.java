// Stand-in for Play services' fused LocationRequest: how often and how precisely to locate.
package com.google.android.gms.location;

public final class LocationRequest {

  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private int priority = 102;
  private long interval = 60 * 60 * 1000;
  private long fastestInterval = 10 * 60 * 1000;

  public LocationRequest() {}

  /** The stand-in always locates through the GPS provider, whatever the priority. */
  public LocationRequest setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public LocationRequest setInterval(long millis) {
    interval = millis;
    return this;
  }

  /** Kept for the request; the GPS provider is paced by the interval alone. */
  public LocationRequest setFastestInterval(long millis) {
    fastestInterval = millis;
    return this;
  }

  public long getInterval() {
    return interval;
  }
}
