/*
 * Wraps android.util.Log under the single tag FFAdSdk. Info, warning and error messages are always
 * written. Debug messages are written only after openDebugLog sets DEBUG_ENABLE, and nothing here
 * turns it back off. The report methods log at error level.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.util.Log;

public class FFAdLogger {
    public static final String TAG = "FFAdSdk";

    public static boolean DEBUG_ENABLE = false;

    public static void openDebugLog() {
        DEBUG_ENABLE = true;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (DEBUG_ENABLE)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * A null Throwable selects the two-argument Log call, so callers can pass whatever they have.
     */
    public static void e(String msg, Throwable tr) {
        if (tr == null)
            Log.e(TAG, msg);
        else Log.e(TAG, msg, tr);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        if (tr == null)
            Log.w(TAG, msg);
        else Log.w(TAG, msg, tr);
    }

    public static void report(String msg, Throwable tr) {
        e(msg, tr);
    }

    public static void report(String msg) {
        report(msg, null);
    }
}
