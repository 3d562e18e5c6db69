// Stand-in for Firestore's DocumentReference: one document of the local Firestore data file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DocumentReference {

  private final CollectionReference parent;
  private final String id;

  DocumentReference(CollectionReference parent, String id) {
    this.parent = parent;
    this.id = id;
  }

  /** A document the file lacks gives a snapshot whose exists() is false. */
  public Task<DocumentSnapshot> get() {
    TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
    try {
      DocumentSnapshot found = new DocumentSnapshot(id, null);
      for (DocumentSnapshot document : parent.getFirestore().readCollection(parent.getPath())) {
        if (document.getId().equals(id)) {
          found = document;
        }
      }
      source.setResult(found);
    } catch (FirebaseFirestoreException e) {
      source.setException(e);
    }
    return source.getTask();
  }
}
