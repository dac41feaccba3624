/*
 * Entry point for stick-video ads. It collects playback and timeout settings, and on the first
 * requestAd it creates an FFStickVideoCtrl, copies the settings onto it and starts its request.
 * Settings changed after that call do not reach the controller, and later requestAd calls only log
 * an error. The setters therefore have to run before requestAd.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

/**
 * 贴片的视频
 */
public class FFStickVideoManager extends AdWrapper<FFStickVideoCtrl> {

    // 视频播放时机
    public int playPolicy;
    // 视频播放时是否静音
    public boolean playMuted;
    // 素材允许的最大视频时长
    public int maxVideoDuration;

    /**
     * Render timeout handed to the controller; it stays 0 until observeRenderView sets it.
     */
    public int timeout = 0;

    public FFStickVideoManager(Context context) {
        super(context);
        playPolicy = 0;
        playMuted = true;
        maxVideoDuration = 30;
        timeout = 0;
    }

    @Deprecated
    public static FFStickVideoManager getInstance(Context context) {
        // Each call returns a new manager, so no instance is shared between callers.
        return new FFStickVideoManager(context);
    }


    /**
     * @param timeout 视频渲染的超时时间
     */
    public void observeRenderView(boolean observe, int timeout) {
        // Only the timeout is stored, and it takes effect at the next requestAd that creates the
        // controller.
        this.timeout = timeout;
    }


    /**
     * @param playPolicy 视频播放策略，只接受 0 或 1
     */
    public void setPlayPolicy(int playPolicy) {
        // Values other than 0 and 1 are dropped and the previous policy is kept; for example, 2
        // leaves the default of 0.
        if (playPolicy == 1 || playPolicy == 0) {
            this.playPolicy = playPolicy;
        }
    }

    /**
     * @param muted 视频播放时是否静音
     */
    public void setPlayMuted(boolean muted) {
        playMuted = muted;
    }

    /**
     * @param maxVideoDuration 素材允许的最大视频时长
     */
    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }


    /**
     * 获取贴片广告接口
     */

    public void requestAd(Context context, String appId, String adId, FFStickVideoListener stickListener) {
        // adCtrl also acts as the once-only guard. It is assigned before the request starts, so
        // even a failed request blocks later calls.
        if (adCtrl == null) {
            adCtrl = new FFStickVideoCtrl(context, stickListener);
            adCtrl.maxVideoDuration = maxVideoDuration;
            adCtrl.playMuted = playMuted;
            adCtrl.playPolicy = playPolicy;
            adCtrl.timeout = timeout;

            try {
                adCtrl.requestAd(appId, adId);
            }catch (Exception e){
                // Exceptions from the request are logged by message and not rethrown to the
                // caller.
                FFAdLogger.e(e.getMessage());
            }

        } else {
            FFAdLogger.e("requestAd 只能调用一次");
        }
    }


}
