/*
 * Starts the imported SDK once per process from one account string that may carry both an app id
 * and an app key, and records this in a static flag.
 */
package com.dordevel.ffadsdk.AdViews.ffmobvista;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class FFMobvistaConfig
{
    public static boolean isInit = false;

    public static void init(Context context, String accountId)
    {
        if (isInit) return;

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();

        String appId;
        String appKey = null;

        // accountId is "appId#appKey"
        int keyPosition = accountId.indexOf("#");
        if (keyPosition != -1)
        {
            appKey = accountId.substring(keyPosition + 1);
            appId = accountId.substring(0, keyPosition);
        } else
        {
            appId = accountId;
        }

        Map<String, String> map = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(map, context.getApplicationContext());
        isInit = true;
    }

    public static boolean isInit()
    {
        return isInit;
    }
}
