/*
 * Public entry for interstitial ads that keeps one FFInsertCtrl in adCtrl: requestAd creates and
 * starts it, and showAd asks it to display the loaded item.
 */
package com.dordevel.ffadsdk.AdViews.Insert;

import android.app.Activity;
import android.content.Context;

import ad.core.AdWrapper;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

public class FFInsertManager extends AdWrapper<FFInsertCtrl> {

    public FFInsertManager(Context context) {
        super(context);
    }

    @Deprecated
    public static FFInsertManager getInstance(Context context) {
        return new FFInsertManager(context);
    }

    public void requestAd(Context context, String adId, String pageCode, FFInsertListener insertListener) {
        // Only the first request creates a controller; later calls, and the listener they pass,
        // are ignored while adCtrl is set.
        if (adCtrl == null) {
            adCtrl = new FFInsertCtrl(context, insertListener);
            try {
                adCtrl.requestAd(adId, pageCode);
            } catch (Exception e) {
                FFAdLogger.e(e.getMessage());
            }
        }
    }

    public void showAd(Activity activity) {
        if (adCtrl != null) {
            adCtrl.showAd(activity);
        }
    }
}
