/*
 * Loads one image ad from the Baidu native SDK for the stick-video slot and shows it as a
 * clickable ImageView. loadAd initialises the SDK config when needed, requests ads, and keeps the
 * first response in nativeResponse. It then builds the container through createAdView and reports
 * success; a response with several pictures or with no image URL is reported as an error instead.
 * render, which needs a successful load first, fills the container with a 16:9 image, records the
 * impression when the show checker fires and passes clicks to the response. destroy drops the
 * response, so a later render does nothing.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import ad.core.AdError2;

import java.util.List;

import ad.data.AdData2;

public class FFStickVideoBaiduAd extends FFStickVideoAd {

    /**
     * The first response of the last successful load; null before loading and after destroy, and
     * render does nothing while it is null.
     */
    public NativeResponse nativeResponse;

    public FFStickVideoBaiduAd(Context context, int adSum, String app_key, String ad_key, AdData2 adData, FFStickVideoListener adListener) {
        super(context, adSum, app_key, ad_key, adData, adListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Initialises only when FFBaiduConfig reports it isn't yet, using the app id from this
        // entry's SDK info.
        if (!FFBaiduConfig.isInit())
            FFBaiduConfig.init(context, adData.getSdkInfo().getAppId());
        BaiduNative baiduNative = new BaiduNative(context, adData.getSdkInfo().getAdId(), new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(final NativeErrorCode errorCode) {
                // The SDK's errorCode is not passed on; every SDK failure reports code 10007 with
                // sub-code 0.
                adError(new AdError2(10007, sdkSn, 0, "百度加载错误"));
            }

            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                FFAdLogger.i("调用百度成功");
                if (list == null || list.isEmpty()) {
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                } else {
                    // Only the first response is used, even when the list holds several.
                    nativeResponse = list.get(0);
                    // A response with more than one picture URL is rejected, so only single-image
                    // ads reach the view; a null or one-item picture list passes.
                    if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 1) {
                        adError(new AdError2(10007, sdkSn, 0, "返回类型不正确"));
                    } else {
                        if (nativeResponse.getImageUrl() != null) {
                            // The container must exist before setSource and ffAdData are touched,
                            // and success is reported only after it is set up.
                            createAdView();
                            stickVideoView.setSource("百度");
                            stickVideoView.ffAdData.setAdApplyType(4);
                            adLoadSuccess();
                            callAdLoaded();
                        } else {
                            adError(new AdError2(10007, sdkSn, 0, "返回类型getImageUrl为null"));
                        }
                    }
                }
            }
        }

        );
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        baiduNative.makeRequest(requestParameters);

    }

    @Override
    public void render() {
        // Needs both a loaded response and a created container; otherwise render does nothing.
        if (nativeResponse != null && stickVideoView != null) {
            View childView = getAdView();
            if (childView != null) {
                // Keeps the image at 16:9 of the container's real width on each layout pass, e.g.
                // width 1080 gives height 1080*9/16 = 607 with integer division. Each render call
                // adds one more listener.
                stickVideoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // 获取宽带
                        int width = right - left;
                        childView.getLayoutParams().height = width * 9 / 16;
                    }
                });
                // Clears earlier content so the container holds only this image.
                stickVideoView.removeAllViews();
                stickVideoView.addView(childView);
                FFAdCheckShow.registerViewForInteraction(context, stickVideoView, new FFAdView.AdShowListener() {
                    @Override
                    public void adShow() {
                        // The SDK gets the impression with the container view, then the shared
                        // exposure hook runs.
                        nativeResponse.recordImpression(stickVideoView);
                        adExposure();
                    }

                    @Override
                    public void adClose() {

                    }
                });
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SDK handles the click on the image view before the local click hooks
                        // run.
                        nativeResponse.handleClick(childView);
                        adClick();
                        callAdClick();
                    }
                });
            }
        }
    }

    /**
     * Builds a full-width ImageView whose starting height is 16:9 of the device width; the layout
     * listener in render later resizes it to the container width. Returns null when there is no
     * response or no image URL, and FFAdBitmap loads the picture into the view.
     */
    private View getAdView() {
        if (nativeResponse == null || nativeResponse.getImageUrl() == null) {
            return null;
        }

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = FFAdiTools.getDeviceWidth(context) * 9 / 16;
        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FFAdBitmap FFAdBitmap = new FFAdBitmap(imageView);
        FFAdBitmap.execute(nativeResponse.getImageUrl());
        return imageView;
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the response cleared, a later render does nothing.
        nativeResponse = null;
    }
}
