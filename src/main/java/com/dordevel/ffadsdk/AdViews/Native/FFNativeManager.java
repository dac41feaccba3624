package com.dordevel.ffadsdk.AdViews.Native;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.util.List;

import ad.core.AdWrapper;

/**
 * 信息流广告管理者
 */

public class FFNativeManager extends AdWrapper<FFNativeCtrl> {

    /**
     * 获取信息流广告管理者实例
     *
     * @param context 上下文
     * @return 信息流广告管理者实例
     * @deprecated 请使用 {@link #FFNativeManager(Context)}
     */
    @Deprecated
    public static FFNativeManager getInstance(Context context) {
        // Returns a new manager on every call, not a shared one.
        return new FFNativeManager(context);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public FFNativeManager(Context context) {
        super(context);
    }

    /**
     * 请求广告
     *
     * @param context            上下文
     * @param app_id             媒体id
     * @param adId               广告位id
     * @param nativeLoadListener 信息流广告加载事件监听器
     */
    public void requestAd(Context context, String app_id, String adId,
                          FFNativeLoadListener nativeLoadListener) {
        // The render permission defaults to true.
        requestAd(context, app_id, adId, nativeLoadListener, true);
    }

    /**
     * 请求广告
     *
     * @param context            上下文
     * @param app_id             媒体id
     * @param adId               广告位id
     * @param nativeLoadListener 信息流广告加载事件监听器
     * @param hasGdtRenderAuth   是否有渲染权限
     */
    public void requestAd(Context context, String app_id, String adId,
                          FFNativeLoadListener nativeLoadListener, boolean hasGdtRenderAuth) {
        // Only the first request on a manager creates a controller, and later requests are
        // ignored, so another load needs a new manager.
        if (adCtrl == null) {
            adCtrl = new FFNativeCtrl(context);
            // Set before requestAd because the factory reads it while building the item.
            adCtrl.setHasGdtRenderAuth(hasGdtRenderAuth);
            try {
                adCtrl.requestAd(app_id, adId, nativeLoadListener);
            } catch (Exception e) {
                FFAdLogger.e(e.getMessage());
            }
        }
    }

    /**
     * 显示广告
     *
     * @param viewGroup      需触发点击事件的容器
     * @param clickableViews 需触发点击事件的View列表
     * @param showListener   信息流广告展示事件监听器
     */
    public void showAd(FFNativeViewContainer viewGroup,
                          List<View> clickableViews, FFNativeShowListener showListener) {
        // Does nothing until requestAd has been called.
        if (adCtrl != null)
            adCtrl.renderAd(viewGroup, clickableViews, showListener);
    }

    public void destroy() {
        if (adCtrl != null) {
            // Forwards to the controller's onDestroy, which reaches the current item, not to the
            // controller's destroy().
            adCtrl.onDestroy();
        }
    }

    public void resume() {
        if (adCtrl != null) {
            adCtrl.onResume();
        }
    }

    public void setVideoAdListener(FFNativeVideoListener videoListener) {
        if (adCtrl != null) {
            adCtrl.setVideoAdListener(videoListener);
        }
    }
}
