/*
 * Wraps android.util.Log behind a global on/off switch and a minimum level, both set through
 * configure. Each method writes under the caller's tag only when three conditions hold: logging is
 * enabled, the configured level is at or below the message's level, and Log.isLoggable accepts the
 * fixed LOG_TAG at that level. ignore drops its message.
 */
package app.logging;

import android.util.Log;

public class Logger2 {

  public static final int VERBOSE = Log.VERBOSE;

  public static final int DEBUG = Log.DEBUG;

  public static final int INFO = Log.INFO;

  public static final int WARN = Log.WARN;

  public static final int ERROR = Log.ERROR;

  public static final int ASSERT = Log.ASSERT;

  public static final String LOG_TAG = "jdtts:";

  public static boolean enabled = true;

  /**
   * Defaults to WARN, so verbose, debug and info print nothing until configure lowers the level.
   */
  public static int level = Logger2.WARN;

  public static void configure(boolean enabled, int level) {
    Logger2.enabled = enabled;
    Logger2.level = level;
  }

  public static void verbose(String tag, String message) {
    // isLoggable is asked about LOG_TAG and not about the tag passed in, so the system log setting
    // for LOG_TAG gates every caller's tag.
    if (enabled && level <= VERBOSE && Log.isLoggable(LOG_TAG, VERBOSE)) {
      Log.v(tag, message);
    }
  }

  public static void debug(String tag, String message) {
    if (enabled && level <= DEBUG && Log.isLoggable(LOG_TAG, DEBUG)) {
      Log.d(tag, message);
    }
  }

  public static void info(String tag, String message) {
    if (enabled && level <= INFO && Log.isLoggable(LOG_TAG, INFO)) {
      Log.i(tag, message);
    }
  }

  public static void warn(String tag, String message) {
    if (enabled && level <= WARN && Log.isLoggable(LOG_TAG, WARN)) {
      Log.w(tag, message);
    }
  }

  public static void ignore(String tag, String message) {
  }
}
