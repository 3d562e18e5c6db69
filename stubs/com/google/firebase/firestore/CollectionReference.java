// Stand-in for Firestore's CollectionReference: a collection of the local Firestore data file.
package com.google.firebase.firestore;

import android.app.Activity;

import app.storage.LifecycleSubscriptionCache;

public class CollectionReference {

  private final FirebaseFirestore firestore;
  private final String path;

  CollectionReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public DocumentReference document(String documentPath) {
    return new DocumentReference(this, documentPath);
  }

  /**
   * The listener first gets every document as ADDED, on the main thread, then the changes that
   * later reads of the collection find. A failed first read reaches it as the error and ends it.
   */
  public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
    return firestore.listen(path, listener);
  }

  /** Like addSnapshotListener(listener), and removed when the activity stops. */
  public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
    ListenerRegistration registration = addSnapshotListener(listener);
    LifecycleSubscriptionCache.getInstance().subscribe(activity, registration, registration::remove);
    return registration;
  }

  FirebaseFirestore getFirestore() {
    return firestore;
  }

  String getPath() {
    return path;
  }
}
