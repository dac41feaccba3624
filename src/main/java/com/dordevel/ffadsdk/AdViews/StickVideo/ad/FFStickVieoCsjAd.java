/*
 * Loads a single feed ad from TTAdSdk and accepts it only in video or large-image mode. On success
 * it builds the sticky video view and tags it with an apply type. When rendered, it adds a 16:9 ad
 * view to that view and wires the SDK's click and show callbacks to this class's click and
 * exposure reporting. `render` depends on `loadAd` having set `feedAd` and on `createAdView`
 * having set `stickVideoView`; otherwise it does nothing.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFStickVieoCsjAd extends FFStickVideoAd
{
    /**
     * A new native loader is created on every `loadAd` call and replaces the previous one.
     */
    public TTAdNative ttAdNative;
    /**
     * This holds the first ad of the last successful load and stays null until `onFeedAdLoad`
     * receives a non-empty list. `getAdView` and `render` both read it.
     */
    public TTFeedAd feedAd;

    public FFStickVieoCsjAd (Context context, int adType, String sdkSN, String sdkSNId,
                             AdData2 adData,
                             FFStickVideoListener stickVideoListener)
    {
        super(context, adType, sdkSN, sdkSNId, adData, stickVideoListener);
    }

    @Override
    public void loadAd ()
    {
        // The SDK is set up lazily on the first load, using the app id carried in the ad data.
        // `FFCsjConfig` ignores repeat calls.
        if (!FFCsjConfig.isInit())
        {
            FFCsjConfig.init(context, adData.getSdkInfo().getAppId());
        }

        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The slot asks for exactly one ad, so only index 0 of the returned list is ever used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getSdkInfo().getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1280, 720)
                .setAdCount(1)
                .build();

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener()
        {
            @Override
            public void onError (int i, String s)
            {
                FFAdLogger.w("调用穿山甲失败");
                // The SDK's own error code and message are wrapped together with this ad's `sdkSn`
                // under the fixed code 10007.
                adError(new AdError2(10007, sdkSn, i, s));
            }

            @Override
            public void onFeedAdLoad (List<TTFeedAd> list)
            {
                FFAdLogger.i("调用穿山甲成功");

                // A null or empty list goes to the "empty data" error branch below and never
                // reaches view creation.
                if (null != list && !list.isEmpty())
                {
                    feedAd = list.get(0);
                    // 5: video, 3: large image
                    if (feedAd.getImageMode() == 5 || feedAd.getImageMode
                            () == 3)
                    {
                        if (feedAd.getImageMode() == 5)
                        {
                            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener()
                            {
                                @Override
                                public void onVideoAdStartPlay (TTFeedAd ad)
                                {
                                }

                                @Override
                                public void onVideoAdPaused (TTFeedAd ad)
                                {
                                }

                                @Override
                                public void onVideoAdContinuePlay (TTFeedAd ad)
                                {
                                }

                                @Override
                                public void onProgressUpdate (long current, long duration)
                                {
                                }

                                @Override
                                public void onVideoAdComplete (TTFeedAd ad)
                                {
                                }

                                @Override
                                public void onVideoError (int i, int i1)
                                {

                                }

                                @Override
                                public void onVideoLoad (TTFeedAd ttFeedAd)
                                {

                                }
                            });
                        }
                        // `stickVideoView` is read right after this call, so `createAdView` must
                        // run before any of the lines that follow.
                        createAdView();
                        stickVideoView.setSource("穿山甲");

                        // The apply type follows the image mode: 2 for video and 4 for large
                        // image.
                        if (feedAd.getImageMode() == 5)
                        {
                            stickVideoView.ffAdData.setAdApplyType(2);
                        } else
                        {
                            stickVideoView.ffAdData.setAdApplyType(4);
                        }

                        // The success callbacks fire only after the view exists and its apply type
                        // is set, so listeners never see a half-built view.
                        adLoadSuccess();
                        callAdLoaded();
                    } else
                    {
                        // Any image mode other than the two accepted ones is reported as a
                        // wrong-type error, and `feedAd` stays assigned.
                        adError(new AdError2(10007, sdkSn, 0, "返回类型不对"));
                    }
                } else
                {
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                }
            }
        });
    }

    /**
     * Builds the view that `render` inserts, sized 16:9 against the device width. For example, a
     * width of 1080 gives a height of 1080*9/16 = 607 after integer truncation.
     */
    private View getAdView ()
    {
        if (feedAd.getImageMode() == 5)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = FFAdiTools.getDeviceWidth(context);
            layoutParams.height = FFAdiTools.getDeviceWidth(context) * 9 / 16;

            // In video mode the SDK supplies its own view, and this method only resizes it.
            View view = feedAd.getAdView();
            view.setLayoutParams(layoutParams);
            return view;
        } else
        {
            // In large-image mode a center-cropped `ImageView` is built and filled through
            // `FFAdBitmap` from the first URL in the ad's image list. Its width stays
            // `MATCH_PARENT`.
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.height = FFAdiTools.getDeviceWidth(context) * 9 / 16;

            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FFAdBitmap adBitmap = new FFAdBitmap(imageView);
            adBitmap.execute(feedAd.getImageList().get(0).getImageUrl());

            return imageView;
        }
    }

    @Override
    public void render ()
    {
        // `render` does nothing unless a load has succeeded and the sticky view has been created.
        if (null != feedAd && null != stickVideoView)
        {
            final View view = getAdView();
            if (null != view)
            {
                stickVideoView.addView(view);
                // This keeps the ad view's height at 16:9 of the container's actual laid-out
                // width. For example, a width of 720 gives a height of 405.
                stickVideoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
                {
                    @Override
                    public void onLayoutChange (View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                    {
                        view.getLayoutParams().height = (right - left) * 9 / 16;
                    }
                });

                // `stickVideoView` is registered both as the container and as the clickable view.
                // Both click callbacks below report the same way.
                feedAd.registerViewForInteraction(stickVideoView, stickVideoView, new TTNativeAd
                        .AdInteractionListener()
                {
                    @Override
                    public void onAdClicked (View view, TTNativeAd ttNativeAd)
                    {
                        adClick();
                        callAdClick();
                    }

                    @Override
                    public void onAdCreativeClick (View view, TTNativeAd ttNativeAd)
                    {
                        adClick();
                        callAdClick();
                    }

                    @Override
                    public void onAdShow (TTNativeAd ttNativeAd)
                    {
                        // Exposure is reported only when the SDK signals that the ad was shown,
                        // not when it is added to the layout.
                        adExposure();
                    }
                });
            }
        }
    }

    @Override
    public void destroy ()
    {
        // No cleanup happens here beyond the superclass; `feedAd` and `ttAdNative` are left as
        // they are.
        super.destroy();
    }
}
