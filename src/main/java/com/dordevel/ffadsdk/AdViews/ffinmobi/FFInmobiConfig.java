/*
 * Starts the imported SDK once with the account id, setting its log level to DEBUG beforehand, and
 * records this in a static flag.
 */
package com.dordevel.ffadsdk.AdViews.ffinmobi;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

public class FFInmobiConfig
{
    public static boolean isInit = false;


    public static void init(Context context, String accountId)
    {
        if (isInit) return;

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        InMobiSdk.init(context, accountId);
        isInit = true;
    }

    public static boolean isInit()
    {
        return isInit;
    }
}
