/*
 * Shows the splash layout, waits one second, then makes sure a Firebase user exists before opening
 * MainActivity. An existing user goes straight on. Otherwise an anonymous sign-in runs first and
 * MainActivity opens only if it succeeds.
 */
package zalrovex.studio.portableweatherstation.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import app.data.UiHelper;

import zalrovex.studio.portableweatherstation.R;

import splash.SplashScreenHelper;

import timber.log.Timber;

public class SplashScreenActivity extends AppCompatActivity {

  /**
   * On failure the error is logged, a snackbar appears and the splash screen stays open without
   * retrying.
   */
  private void onLoginComplete(Task<AuthResult> task) {
    if (task.isSuccessful()) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      Timber.e(task.getException());
      UiHelper.showSnackbar(findViewById(android.R.id.content), "登入失敗");
    }
  }

  private void checkLoginStatus() {
    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
      // Already signed in
      Timber.d("You have login.");
      startActivity(MainActivity.createIntent(this, null));
      finish();
    } else {
      // Not signed in yet, sign in first
      Timber.d("You are first login.");
      FirebaseAuth.getInstance()
          .signInAnonymously()
          .addOnCompleteListener(this, task -> onLoginComplete(task));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SplashScreenHelper.install(this);
    setContentView(R.layout.activity_splash_screen);
    // Handler() binds to the main thread's looper here, so checkLoginStatus runs on the UI thread
    // after 1000 ms.
    new Handler().postDelayed(() -> checkLoginStatus(), 1000);
  }
}
