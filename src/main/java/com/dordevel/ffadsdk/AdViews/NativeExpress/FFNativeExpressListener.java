/*
 * Callbacks the app implements to receive info-flow template ad events; every method except
 * onADFaliedLoaded and onADLoaded passes the FFNativeExpress view the event concerns. In the shown
 * code, onADLoaded receives a one-element list, and onADFaliedLoaded and onRenderFail are driven
 * by FFNativeExpressCtrl's error statuses.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress;

import com.dordevel.ffadsdk.AdViews.Layout.FFNativeExpress;

import java.util.List;

public interface FFNativeExpressListener {

    /**
     * 广告加载失败回调
     */
    void onADFaliedLoaded(String msg);

    /**
     * 广告加载成功回调
     */
    void onADLoaded(List<FFNativeExpress> miniFeedNativeOb);

    /**
     * 渲染成功回调
     */
    void onRenderSuccess(FFNativeExpress adORNativeOb);

    /**
     * 广告曝光回调
     */
    void onADExposure(FFNativeExpress adORNativeOb);

    /**
     * 广告点击回调
     */
    void onADClicked(FFNativeExpress adORNativeOb);

    /**
     * 渲染失败
     */
    void onRenderFail(FFNativeExpress adORNativeOb);

    /**
     * 广告关闭回调
     */
    public void onADClosed(FFNativeExpress adb);

    /**
     * 点击广告跳出应用
     */
    void onADLeftApplication(FFNativeExpress adb);
    /**
     * 广告详情页打开
     */
    void onADOpenOverlay(FFNativeExpress adb);
    /**
     * 广告详情页关闭
     */
    void onADCloseOverlay(FFNativeExpress adb);
}
