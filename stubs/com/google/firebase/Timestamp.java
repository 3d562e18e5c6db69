// Stand-in for Firestore's com.google.firebase.Timestamp (firebase-common 20.0.0 lacks it): seconds and nanoseconds.
package com.google.firebase;

public final class Timestamp {

  private final long seconds;
  private final int nanoseconds;

  public Timestamp(long seconds, int nanoseconds) {
    this.seconds = seconds;
    this.nanoseconds = nanoseconds;
  }

  public long getSeconds() {
    return seconds;
  }

  @Override
  public String toString() {
    return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
  }
}
