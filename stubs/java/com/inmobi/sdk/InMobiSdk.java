package com.inmobi.sdk;

import android.content.Context;

/**
 * Stand-in for the InMobi ad SDK (not served): its entry point.
 */
public class InMobiSdk {
    public enum LogLevel {NONE, ERROR, DEBUG}

    public static LogLevel logLevel = LogLevel.NONE;
    public static String accountId;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void init(Context context, String account) {
        accountId = account;
    }
}
