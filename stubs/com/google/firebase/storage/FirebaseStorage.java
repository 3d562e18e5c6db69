// Stand-in for Cloud Storage for Firebase (not served): gs:// references fetched over HTTP from the storage base URI.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {

  private final FirebaseApp app;

  private FirebaseStorage(FirebaseApp app) {
    this.app = app;
  }

  /** The default FirebaseApp must be initialised, as for the real service. */
  public static FirebaseStorage getInstance() {
    return new FirebaseStorage(FirebaseApp.getInstance());
  }

  /** url is gs://bucket/path. */
  public StorageReference getReferenceFromUrl(String url) {
    // A malformed URL is not rejected here, unlike the library.
    return new StorageReference(Uri.parse(url), app);
  }
}
