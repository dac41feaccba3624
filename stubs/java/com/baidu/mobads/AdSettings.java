package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK (not served): its settings.
 */
public class AdSettings {
    public static boolean supportHttps;

    public static void setSupportHttps(boolean enable) {
        supportHttps = enable;
    }
}
