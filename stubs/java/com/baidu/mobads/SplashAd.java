package com.baidu.mobads;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK (not served): its splash ad.
 */
public class SplashAd {
    public static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
