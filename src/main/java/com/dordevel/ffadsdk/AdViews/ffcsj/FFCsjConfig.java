/*
 * Starts TTAdSdk once per process with the given app id, the app's name and debug logging tied to
 * `FFAdInitConfig`, then records this in a static flag that callers check before loading ads.
 */
package com.dordevel.ffadsdk.AdViews.ffcsj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFAdInitConfig;

public class FFCsjConfig
{
    public static boolean isInit = false;

    public static void init(Context context, String appId)
    {
        // Once the flag is set, later app ids are ignored.
        if (isInit) return;

        // The SDK receives the application context rather than the caller's context.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(true) //默认使用TextureView播放视频
            .appName(FFAdiTools.getAppName(context))
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(FFAdInitConfig.isDebug()) //测试阶段打开，可以通过日志排查问题
            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
            .supportMultiProcess(false) //是否支持多进程
            .build());

        isInit = true;
    }

    public static boolean isInit()
    {
        return isInit;
    }
}
