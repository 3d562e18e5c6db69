/*
 * One static step, on a class that cannot be instantiated, that moves a launcher activity from its
 * splash theme to R.style.AppTheme.
 */
package splash;

import android.app.Activity;

import zalrovex.studio.portableweatherstation.R;

/**
 * The splash step of the launcher activity. It starts under AppTheme.Splash, whose window
 * background is the splash; install moves the activity on to the app's theme before its layout
 * is set.
 */
public final class SplashScreenHelper {

  private SplashScreenHelper() {}

  public static void install(Activity activity) {
    activity.setTheme(R.style.AppTheme);
  }
}
