// Stand-in for Firestore's QuerySnapshot: the documents of a collection and their changes.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

  private final List<DocumentSnapshot> documents;
  private final List<DocumentChange> changes;

  QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> changes) {
    this.documents = documents;
    this.changes = changes;
  }

  public boolean isEmpty() {
    return documents.isEmpty();
  }

  public int size() {
    return documents.size();
  }

  public List<DocumentChange> getDocumentChanges() {
    return changes;
  }
}
