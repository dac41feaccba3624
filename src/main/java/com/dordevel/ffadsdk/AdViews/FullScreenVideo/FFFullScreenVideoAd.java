/*
 * Contract for a loaded full-screen video ad: showing it, attaching a playback listener, toggling
 * the download bar and reporting its interaction type. ScreenVideoAdInteractionListener is what
 * FFFullScreenAd's call* helpers notify.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo;

import android.app.Activity;
import android.support.annotation.MainThread;

public interface FFFullScreenVideoAd {

    //展示全屏视频广告
    @MainThread
    void showFullScreenVideoAd(Activity activity);

    //设置全屏视频广告交互监听
    void setFullScreenVideoAdInteractionListener(ScreenVideoAdInteractionListener listener);

    void setShowDownLoadBar(boolean show);

    interface ScreenVideoAdInteractionListener {
        //广告关闭
        void onAdClose();
        //广告视频素材播放完毕
        void onVideoComplete();
        //广告点击跳过
        void onSkippedVideo();
        //全屏视频显示
        void onAdShow();
        //全屏视频广告点击回调
        void onAdVideoBarClick();
    }

    //获取广告交互类型
    int getInteractionType();

}
