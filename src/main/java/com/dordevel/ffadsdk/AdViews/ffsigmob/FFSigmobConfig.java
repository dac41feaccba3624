/*
 * Starts the imported SDK once per process from a sid and an optional key, passing the application
 * context. The two-argument form passes a null key, and a static flag makes every later call a
 * no-op.
 */
package com.dordevel.ffadsdk.AdViews.ffsigmob;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class FFSigmobConfig
{
    public static boolean isInit = false;

    public static void init(Context context, String sid)
    {
        init(context, sid, null);
    }

    public static boolean isInit()
    {
        return isInit;
    }

    public static void init(Context context, String sid, String ky)
    {
        if (isInit) return;

        // The options are built from the sid and key exactly as given; a null key comes from the
        // two-argument overload.
        WindAdOptions options = new WindAdOptions(sid, ky);
        WindAds.sharedAds().startWithOptions(context.getApplicationContext(), options);
        isInit = true;
    }
}
