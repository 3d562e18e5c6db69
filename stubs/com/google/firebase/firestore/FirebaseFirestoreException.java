// Stand-in for Firestore's FirebaseFirestoreException: a failed read.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

  public enum Code {
    UNAVAILABLE
  }

  /**
   * code is ignored here, where the library keeps it for getCode().
   */
  public FirebaseFirestoreException(String detailMessage, Code code, Throwable cause) {
    super(detailMessage, cause);
  }
}
