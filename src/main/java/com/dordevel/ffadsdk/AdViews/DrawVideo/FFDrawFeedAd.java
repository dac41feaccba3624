/*
 * Base for vertical video feed ads: a subclass sets videoAd, then callDrawFeedAdLoad passes it to
 * the listener as a one-element list.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdItem;

import ad.data.AdData2;

/*
 * 竖版视频信息流广告抽象类
 * */
public abstract class FFDrawFeedAd extends AdItem {
    public FFDrawVideoAd videoAd;

    public FFDrawFeedListener listener;

    public FFDrawFeedAd(Context context, int layoutId, String appId, String adId, AdData2 adData, FFDrawFeedListener listener) {
        super(context, layoutId, appId, adId, adData);

        this.listener = listener;
    }

    public void callDrawFeedAdLoad() {
        // Nothing is delivered once the item is cleared or when no listener was given.
        if(null != this.listener && !this.isClear) {
            List<FFDrawVideoAd> mAds = new ArrayList<>();
            mAds.add(this.videoAd);
            this.listener.onDrawFeedAdLoad(mAds);
        }
    }
}
