// Stand-in for Firestore's FirebaseFirestoreException: a failed read, with its code.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

  public enum Code {
    UNAVAILABLE
  }

  private final Code code;

  public FirebaseFirestoreException(String detailMessage, Code code, Throwable cause) {
    super(detailMessage, cause);
    this.code = code;
  }

  public Code getCode() {
    return code;
  }
}
