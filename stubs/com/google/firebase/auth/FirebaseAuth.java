// Stand-in for Firebase Auth (not served): anonymous sign-in, which needs a network, kept in SharedPreferences.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

import java.util.UUID;

public class FirebaseAuth {

  private final Context context;

  private FirebaseAuth(Context context) {
    this.context = context;
  }

  /** The default FirebaseApp must be initialised, as for the real service. */
  public static FirebaseAuth getInstance() {
    // Each call builds a new object here, where the library returns one shared instance per app.
    return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
  }

  /** The user signed in earlier on this device, or null. */
  public FirebaseUser getCurrentUser() {
    String uid = preferences().getString("uid", null);
    return uid == null ? null : new FirebaseUser();
  }

  /** Succeeds with a new user when the device has a connected network, else fails. */
  public Task<AuthResult> signInAnonymously() {
    TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
    ConnectivityManager connectivity =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    if (network == null || !network.isConnected()) {
      source.setException(new FirebaseNetworkException("A network error has occurred: no connected network."));
      return source.getTask();
    }
    // Each call stores a new uid here, where the library keeps a signed-in anonymous user and
    // returns it again.
    preferences().edit().putString("uid", UUID.randomUUID().toString()).apply();
    source.setResult(new AuthResult());
    return source.getTask();
  }

  private SharedPreferences preferences() {
    return context.getSharedPreferences("com.google.firebase.auth", Context.MODE_PRIVATE);
  }
}
