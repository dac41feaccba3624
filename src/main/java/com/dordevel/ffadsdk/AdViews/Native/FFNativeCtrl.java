/*
 * Adapts the base controller to native ads under the type string "INFORMATION_FLOW". requestAd
 * stores the load listener and starts the base request, and getCurAdItem builds the item through
 * FFNativeFactory. renderAd, onDestroy, onResume and setVideoAdListener forward to the current
 * item cast to FFNativeAd, and do nothing while there is none. errHandler routes failures to the
 * load or show listener by status.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.util.List;

import ad.core.AdError2;
import ad.core.BaseAdController;
import ad.data.AdData2;

public class FFNativeCtrl extends BaseAdController {

    public FFNativeLoadListener nativeLoadListener;
    public FFNativeShowListener nativeShowListener;
    public FFNativeVideoListener nativeVideoListener;
    /**
     * This is read by getCurAdItem when the item is built, so set it before requestAd.
     */
    public boolean hasGdtRenderAuth = true;

    public FFNativeCtrl(Context context) {

        super(context, "INFORMATION_FLOW",false, null);
    }

    public void requestAd(String appId, String adId, final FFNativeLoadListener loadListener) {

        // The listener is stored before the base request because getCurAdItem passes it to the
        // factory.
        this.nativeLoadListener = loadListener;

        try {
            super.requestAd(appId, adId);
        } catch (Exception e) {
            FFAdLogger.w(e.getMessage());
        }
    }

    public void renderAd(final FFNativeViewContainer viewGroup, final List<View> clickableViews, FFNativeShowListener showListener) {

        // The show listener is stored only when an item exists, so show failures reaching
        // errHandler before a successful renderAd find no listener.
        if (curAdItem != null) {
            this.nativeShowListener = showListener;
            ((FFNativeAd) curAdItem).renderAd(viewGroup, clickableViews, showListener);
        }
    }

    @Override
    public FFNativeAd getCurAdItem(AdData2 adData) {

        // nativeLoadListener and hasGdtRenderAuth are read at this moment, so changing them later
        // does not affect an item already built.
        return FFNativeFactory.getAd(context, appId, adId, adData, curIndex, nativeLoadListener, hasGdtRenderAuth);
    }

    @Override
    public void destroy() {

        super.destroy();
    }

    public void onDestroy() {
        if (curAdItem != null) {
            ((FFNativeAd) curAdItem).onDestroy();
        }
    }

    public void onResume() {
        if (curAdItem != null) {
            ((FFNativeAd) curAdItem).onResume();
        }
    }

    public void setVideoAdListener(FFNativeVideoListener videoListener) {

        // As with renderAd, the video listener is neither stored nor forwarded while no item
        // exists.
        if (curAdItem != null) {
            this.nativeVideoListener = videoListener;
            ((FFNativeAd) curAdItem).setVideoAdListener(nativeVideoListener);
        }
    }

    //状态 0：请求失败，1：展示失败
    @Override
    public void errHandler(AdError2 err) {

        super.errHandler(err);

        // Statuses other than 0 and 1 get only the base handling; status 0 with code 5 gives
        // onNativeAdReceiveFailed("错误码：5").
        int status = err.getStatus();
        if (status == 0) {
            if (nativeLoadListener != null) {
                nativeLoadListener.onNativeAdReceiveFailed("错误码：" + err.getCode());
            }
        } else if (status == 1) {
            if (nativeShowListener != null) {
                nativeShowListener.onNativeAdShowFail("错误码：" + err.getCode());
            }
        }
    }

    public void setHasGdtRenderAuth(boolean hasGdtRenderAuth) {
        this.hasGdtRenderAuth = hasGdtRenderAuth;
    }
}
