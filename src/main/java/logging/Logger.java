/*
 * Static logging front that hands each call to Timber at the matching level; output appears only
 * once a Timber tree is planted.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log calls, handed on to Timber.
 */
public final class Logger {

  private Logger() {}

  /**
   * Same debug level as d.
   */
  public static void log(String message, Object... args) {
    Timber.d(message, args);
  }

  public static void d(String message, Object... args) {
    Timber.d(message, args);
  }

  public static void i(String message, Object... args) {
    Timber.i(message, args);
  }

  public static void e(Throwable throwable) {
    Timber.e(throwable);
  }
}
