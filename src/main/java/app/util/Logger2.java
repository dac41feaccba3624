/*
 * Static wrappers over android.util.Log. log takes its own tag, d and debug log at debug level,
 * info and print at info level, and error at error level, all under TAG.
 */
package app.util;

import android.util.Log;

/**
 * The app's log: a tag of its own or the app's tag "ireader".
 */
public class Logger2 {
    public static final String TAG = "ireader";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
