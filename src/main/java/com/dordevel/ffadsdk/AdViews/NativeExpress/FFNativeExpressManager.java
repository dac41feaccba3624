/*
 * Public entry point for info-flow template ads that creates one FFNativeExpressCtrl and keeps it
 * in the inherited adCtrl field. requestAd builds the controller with the current feedback setting
 * and starts its request. Later calls do nothing while a controller exists, so setShowFeedBack
 * must be called before the first requestAd.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFNativeExpressManager extends AdWrapper<FFNativeExpressCtrl> {

    public boolean isShowFeedBack = false;

    public FFNativeExpressManager(Context context) {
        super(context);
    }

    /**
     * Despite its name, this returns a new manager on every call rather than a shared instance.
     */
    @Deprecated
    public static FFNativeExpressManager getInstance(Context context) {

        return new FFNativeExpressManager(context);
    }

    /**
     * 请求信息流模板广告，只在尚未创建控制器时请求
     */
    public void requestAd(Context context, String appId, String adSubId, FFNativeExpressListener adListener) {
        // Once a controller exists, a second call is ignored, even with other ids or another
        // listener.
        if (adCtrl == null){
            adCtrl = new FFNativeExpressCtrl(context, adListener, isShowFeedBack);

            // Exceptions thrown while starting the request are logged and swallowed with adCtrl
            // already set, so a failed start still blocks later requests on this manager.
            try {
                adCtrl.requestAd(appId, adSubId);
            }catch (Exception e){
                FFAdLogger.e(e.getMessage());
            }

        }
    }

    /**
     * 是否显示反馈入口
     */
    public void setShowFeedBack(boolean showFeedBack){
        isShowFeedBack = showFeedBack;
    }

    public void observeRenderView(boolean isReadyShow, int delay) {

    }
}
