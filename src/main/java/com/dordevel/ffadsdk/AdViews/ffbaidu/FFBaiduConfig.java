/*
 * Gives the splash-ad SDK its app sid once per process, guarded by a static flag, and passes the
 * HTTPS switch straight to `AdSettings`.
 */
package com.dordevel.ffadsdk.AdViews.ffbaidu;

import android.content.Context;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;

public class FFBaiduConfig
{
    public static boolean isInit = false;

    public static void init(Context context, String sid)
    {
        // Later calls return at once, so a different sid passed afterwards is ignored.
        if (isInit) return;

        SplashAd.setAppSid(context, sid);
        isInit = true;
    }

    public static boolean isInit()
    {
        return isInit;
    }

    public static void setSupportHttps(boolean enable)
    {
        AdSettings.setSupportHttps(enable);
    }
}
