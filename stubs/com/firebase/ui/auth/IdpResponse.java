// Stand-in for FirebaseUI Auth's IdpResponse (needs firebase-auth, not served): a sign-in response that travels in an Intent.
package com.firebase.ui.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class IdpResponse implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcels nothing; FirebaseUI's IdpResponse parcels the signed-in user and tokens.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {}

  public static final Creator<IdpResponse> CREATOR =
      new Creator<IdpResponse>() {
        @Override
        public IdpResponse createFromParcel(Parcel in) {
          return new IdpResponse();
        }

        @Override
        public IdpResponse[] newArray(int size) {
          return new IdpResponse[size];
        }
      };
}
