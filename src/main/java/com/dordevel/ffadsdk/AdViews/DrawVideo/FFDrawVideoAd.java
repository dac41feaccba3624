package com.dordevel.ffadsdk.AdViews.DrawVideo;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Contract for one vertical video feed ad delivered through callDrawFeedAdLoad. The host adds
 * getAdView to its own layout and registers the click and creative views through
 * registerViewForInteraction.
 */
public interface FFDrawVideoAd {

    /**
     * 广告交互事件回调
     */
    interface FFAdInteractionListener {

        /**
         * 视频广告展示回调
         */
        void onAdShow(FFDrawVideoAd ad);
        /** 广告点击回调
         * @param view 被点击的view
         * @param ad   是该回调对应的广告
         */
        void onAdClicked(View view, FFDrawVideoAd ad);

        /**
         * 视频广告创意点击回调
         */
        void onAdCreativeClick(View view, FFDrawVideoAd ad);
    }
    /**
     * 视频播放控制回调
     */
    interface FFDrawVideoListener {
        /**
         * 视频广告被点击
         */
        void onClick();
        /**
         * 视频广告重试被点击
         */
        void onClickRetry();
    }

    /**
     * 设置视频的播放控制回调
     */
    void setDrawVideoListener(FFDrawVideoListener listener);

    /**
     * 设置：视频暂停按钮
     * @param pauseIcon 暂停按钮图片
     */
    void setPauseIcon(Bitmap pauseIcon, int drawableSize);
    /**
     * 设置视频是否可以打断
     * @param canInterrupt 是否可以打断视频广告
     */
    void setCanInterruptVideoPlay(boolean canInterrupt);
    /**
     * 获取Ad对应的视图，接入方需要将该view添加到自己的Activity或者Fragment中。
     * @return Ad渲染后的view.
     */
    View getAdView();
    /**
     * 注册需要点击的view和接受按钮点击事件的view
     * @param container 容器View，不能为空
     * @param clickViews 可点击的view，不能为null
     * @param creativeViews 可创建点击的view
     * @param listener 广告的点击事件回调
     */
    void registerViewForInteraction(@NonNull ViewGroup container,
                                    @NonNull List<View> clickViews,
                                    @NonNull List<View> creativeViews,
                                    FFAdInteractionListener listener);
    /**
     * 获得广告标题
     */
    String getTitle();
    /**
     * 获得广告描述
     */
    String getDescription();
    /**
     * 得到广告图标
     */
    Bitmap getAdLogo();
    /**
     * 获得行动按钮文本
     */
    String getButtonText();
}
