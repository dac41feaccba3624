/*
 * Host-facing entry for banners: it creates one FFBannerCtrl on the first requestAd and later asks
 * it for the view, so getBannerView needs a prior requestAd.
 */
package com.dordevel.ffadsdk.AdViews.Banner;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFBannerManager extends AdWrapper<FFBannerCtrl> {

    public FFBannerManager(Context context) {
        super(context);
    }

    /**
     * Returns a new manager on each call, not a shared one.
     */
    @Deprecated
    public static FFBannerManager getInstance(Context context) {
        return new FFBannerManager(context);
    }


    /**
     * 请求广告
     *
     * @param appId    媒体标识
     * @param adId     广告位标识
     * @param listener 广告监听器
     */
    public void requestAd(Context context, String appId, String adId, FFBannerListener listener) {

        //若广告滞空，那么创建
        if (null == adCtrl) {
            // Later requestAd calls are ignored while a controller exists, even with other ids or
            // listener; request exceptions are logged, not rethrown.
            adCtrl = new FFBannerCtrl(context, listener);

            try {
                adCtrl.requestAd(appId, adId);
            } catch (Exception e) {
                FFAdLogger.e(e.getMessage());
            }

        }
    }

    public View getBannerView(Context context) {
        return adCtrl.getBannerView(context);
    }

    public void destroy() {
    }

}
