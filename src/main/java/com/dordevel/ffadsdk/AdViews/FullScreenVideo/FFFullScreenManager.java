/*
 * Public entry point that owns one FFFullScreenCtrl and passes request and show calls to it.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo;

import android.app.Activity;
import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFFullScreenManager extends AdWrapper<FFFullScreenCtrl> {

    public FFFullScreenManager(Context context) {
        super(context);
    }

    @Deprecated
    public static FFFullScreenManager getInstance(Context context) {
        // Despite its name, each call returns a new manager rather than a shared one.
        return new FFFullScreenManager(context);
    }

    public void requestAd(final Context context, final String appId, String adId, FFFullScreenListener fullScreenListener) {
        // Only the first call creates and starts a controller, and later calls made while adCtrl
        // is set ignore their ids and listener. Exceptions from the request are logged, not
        // rethrown.
        if (adCtrl == null) {
            adCtrl = new FFFullScreenCtrl(context, fullScreenListener);
            try {
                adCtrl.requestAd(appId, adId);
            } catch (Exception e) {
                FFAdLogger.e(e.getMessage());
            }
        }
    }

    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        if (adCtrl != null && activity != null) {
            ((FFFullScreenCtrl) adCtrl).showAd(activity, videoAdInteractionListener);
        }
    }
}
