/*
 * Entry point for callers: requestAd creates one FFRewardVideoCtrl and starts its request, and
 * showAd forwards to that controller after checking the activity and the thread.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFRewardVideoManager extends AdWrapper<FFRewardVideoCtrl> {


    public FFRewardVideoManager(Context context) {
        super(context);
    }


    @Deprecated
    public static FFRewardVideoManager getInstance(Context context) {
        return new FFRewardVideoManager(context);
    }

    public void requestAd(Context context, String appId, String mAdId, FFAdSlot adSlot, FFRewardVideoListener listener) {
        // While a controller exists, further requestAd calls are ignored, including their new slot
        // and listener.
        if (adCtrl == null) {
            adCtrl = new FFRewardVideoCtrl(context, listener, adSlot);
            try {
                adCtrl.requestAd(appId, mAdId);
            } catch (Exception e) {
                FFAdLogger.e(e.getMessage());
            }
        }
    }

    public void showAd(Activity activity) {
        if (null != adCtrl) {
            // Showing requires a live activity on the main thread; otherwise the call is only
            // logged.
            if (activity.isFinishing()) {
                FFAdLogger.e("showRewardVideoAd error1: activity is finishing");
            } else if (Looper.getMainLooper() != Looper.myLooper()) {
                FFAdLogger.e("不能在子线程调用 TTRewardVideoAd.showRewardVideoAd");
            } else {
                adCtrl.showAd(activity);
            }
        }
    }
}
