/*
 * Holds one FFDrawFeedCtrl per manager: the first requestAd creates the controller and starts its
 * request. Later calls on the same manager do nothing because adCtrl is already set.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFDrawFeedManager extends AdWrapper<FFDrawFeedCtrl> {
    public FFDrawFeedManager(Context context){
        super(context);
    }

    @Deprecated
    public static FFDrawFeedManager getInstance(final Context context) {
        return new FFDrawFeedManager(context);
    }

    public void requestAd(Context context, String appId, String adId, FFDrawFeedListener listener) {
        if(null == this.adCtrl){
            this.adCtrl = new FFDrawFeedCtrl(context, listener);
            try {
                this.adCtrl.requestAd(appId, adId);
            }catch (Exception e){
                // The exception is logged and swallowed, and adCtrl stays set.
                FFAdLogger.e(e.getMessage());
            }
        }
    }
}
