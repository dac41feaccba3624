/*
 * Requests a single feed ad through TTAdSdk, initializing FFCsjConfig first when needed, and turns
 * the first returned TTFeedAd into one FFNativeInfo whose adType follows the ad's image mode.
 * Results go out through adLoadSuccess and then callAdNativeAdReceived, and failures go to adError
 * with code 10007. The loaded ad stays in feedAd, which renderAd and setVideoAdListener read
 * later, so both do nothing until a load has succeeded.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeCsjAd extends FFNativeAd {

    public TTAdNative ttAdNative;
    /**
     * Null until onFeedAdLoad stores the first returned ad; each later successful load overwrites
     * it.
     */
    public TTFeedAd feedAd;

    /**
     * Cleared rather than replaced on each load, so it holds only the latest load's info.
     */
    public ArrayList<FFNativeInfo> nativeInfos;

    public FFNativeCsjAd(Context context, int way, String kAdZoneId, String mbSn, AdData2 adData, FFNativeLoadListener listener) {
        super(context, way, kAdZoneId, mbSn, adData, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The SDK is initialized lazily with the app id, before createAdNative runs on the first
        // load.
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, adData.getSdkConfig().getAppId());
        }

        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Accepted image size is 640 by 320 pixels, a 2:1 ratio; setAdCount(1) matches the single
        // ad taken below.
        int width = 640;
        int height = 320;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getSdkConfig().getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        //调用feed广告异步请求接口
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                FFAdLogger.w("调用穿山甲失败");
                adError(new AdError2(10007, sdkSn, code, message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                FFAdLogger.i("调用穿山甲成功");
                // A null or empty response counts as a failure, not as a success with no items.
                if (ads == null || ads.isEmpty()) {
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }

                if (nativeInfos != null) {
                    nativeInfos.clear();
                } else {
                    nativeInfos = new ArrayList<>();
                }
                ArrayList<String> imgList = new ArrayList<>();
                FFNativeInfo info = new FFNativeInfo();
                feedAd = ads.get(0);
                // 图片模式：2、3 单图，4 组图，5 视频
                switch (feedAd.getImageMode()) {
                    case 2:
                    case 3:
                        // Single-image modes copy only the first image's URL and size; adType 1
                        // marks this layout.
                        TTImage image = feedAd.getImageList().get(0);
                        info.setkAdImageUrl(image.getImageUrl());
                        info.setkAdImageHeight(image.getHeight());
                        info.setkAdImageWidth(image.getWidth());
                        info.setkAdTitle(feedAd.getTitle());
                        info.setkAdDesc(feedAd.getDescription());
                        info.setAdType(1);
                        break;
                    case 4:
                        List<TTImage> images = feedAd.getImageList();
                        // Every URL is collected, but height and width are overwritten on each
                        // pass, so with three images the stored size is that of index 2.
                        for (int i = 0; i < images.size(); i++) {
                            TTImage td = images.get(i);
                            imgList.add(td.getImageUrl());
                            info.setkAdImageHeight(td.getHeight());
                            info.setkAdImageWidth(td.getWidth());
                        }
                        info.setAdType(2);
                        info.setkAdimgList(imgList);
                        info.setkAdTitle(feedAd.getTitle());
                        info.setkAdDesc(feedAd.getDescription());
                        break;
                    case 5:
                        feedAd.getImageList();
                        // Video ads supply a ready-made view instead of image data, marked adType
                        // 3; a null view is reported as an error and nothing is delivered.
                        View adView = feedAd.getAdView(); // 获取视频布局
                        if (adView != null) {
                            info.setChildView(adView);
                            info.setAdType(3);
                            info.setkAdTitle(feedAd.getTitle());
                            info.setkAdDesc(feedAd.getDescription());
                        }else {
                            adError(new AdError2(10007, sdkSn, 0, "视频返回对象为null"));
                            return;
                        }
                        break;
                    // Any other mode, such as 1, reports an error and returns before nativeInfos
                    // is filled or the success callbacks run.
                    default:
                        adError(new AdError2(10007, sdkSn, 0, "穿山甲返回不正常类型"));
                        return;
                }
                info.setAdId(adId);
                // imgList stays empty except for group images.
                info.setkAdimgList(imgList);
                info.setkAdTagName(adData.getTagName());
                nativeInfos.add(info);
                adLoadSuccess(nativeInfos);
                //处理广告生命周期
                callAdNativeAdReceived(nativeInfos);

            }

        });

    }

    @Override
    public void setVideoAdListener(final FFNativeVideoListener nativeVideoListener) {
        // Only a video ad (image mode 5) with a non-null ad view gets the listener; otherwise the
        // passed listener receives no calls, not even getVideoDuration.
        if (feedAd != null) {
            if (feedAd.getImageMode() == 5
                    && feedAd.getAdView() != null) {
                //设置广告视频生命周期回调
                feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        nativeVideoListener.onVideoLoad();
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        // extraCode is dropped; only errorCode is passed on.
                        nativeVideoListener.onVideoError(errorCode);
                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        nativeVideoListener.onVideoAdStartPlay();
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        nativeVideoListener.onVideoAdPaused();
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        nativeVideoListener.onVideoAdContinuePlay();
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        nativeVideoListener.onProgressUpdate(current, duration);
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        nativeVideoListener.onVideoAdComplete();
                    }
                });
                // Duration is read from the loaded ad right after registration, not from a video
                // event.
                nativeVideoListener.getVideoDuration(feedAd.getVideoDuration());
            }
        }
    }


    @Override
    public void renderAd(final FFNativeViewContainer ffNativeViewContainer, List<View> aClickViews, FFNativeShowListener listener) {
        super.renderAd(listener);
        // aClickViews must be non-null since its size is read; an empty list or no loaded ad skips
        // registration.
        if (feedAd != null && aClickViews.size() > 0) {
            //可以被点击的view, 也可以把convertView放进去意味item可被点击
            List<View> clickViewList = aClickViews;

            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = aClickViews;

            // The same list serves as both ordinary click views and creative views (download or
            // call actions), and the container is registered as the ad's root view.
            feedAd.registerViewForInteraction(ffNativeViewContainer, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    // Both click kinds are counted the same way; callbacks with a null ad are
                    // ignored.
                    if (ad != null) {
                        callAdClick();
                        adClick();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        callAdClick();
                        adClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    // Exposure is counted when the SDK reports the ad as shown, not when views are
                    // registered.
                    if (ad != null) {
                        callAdShow();
                        adExposure();
                    }
                }
            });
        }
    }

}
