// Stand-in for Google Maps' LatLng (Play services maps draw only on a device): a point in degrees.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {

  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    // Stored as given, unlike Google Maps' LatLng, which clamps latitude to ±90 and wraps
    // longitude into [-180, 180).
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof LatLng)) {
      return false;
    }
    LatLng point = (LatLng) other;
    return Double.compare(latitude, point.latitude) == 0
        && Double.compare(longitude, point.longitude) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(latitude);
    out.writeDouble(longitude);
  }

  public static final Creator<LatLng> CREATOR =
      new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
          return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
          return new LatLng[size];
        }
      };
}
