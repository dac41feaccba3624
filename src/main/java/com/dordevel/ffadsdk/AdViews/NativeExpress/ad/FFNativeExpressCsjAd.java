/*
 * Requests one feed ad through TTAdNative, maps its image mode and images into expressBean, and
 * creates the view. It then registers the view with the feed ad, so the SDK reports clicks and
 * shows. Exposure is driven by the SDK's onAdShow and guarded by hasCsjShow, so it is reported
 * once. render is empty because registration happens during load.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import ad.core.AdError2;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdData2;

public class FFNativeExpressCsjAd extends FFNativeExpressAd {

    /**
     * Stays false until the first onAdShow; later show callbacks are ignored.
     */
    public boolean hasCsjShow;

    public TTAdNative ttAdNative;

    public FFNativeExpressCsjAd(Context context, int sdkSn, String unionId, String codeId, AdData2 adData, FFNativeExpressListener listener) {
        super(context, sdkSn, unionId, codeId, adData, listener);
        hasAdExposure = true;
        hasCsjShow = false;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (!FFCsjConfig.isInit()) {
            // The SDK config is initialised once, with the app id from sdk info, before the ad
            // manager is used.
            FFCsjConfig.init(context, adData.getSdkInfo().getAppId());
        }
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Asks for exactly one ad under the sdk-info code id, allows deep links, and requests 640
        // by 320 images.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adData.getSdkInfo().getCodeId()).setSupportDeepLink(true).setImageAcceptedSize(640, 320).setAdCount(1).build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                adError(new AdError2(10007, sdkSn, code, message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result list is reported as an error, the same way as onError.
                if (ads == null || ads.isEmpty()) {
                    FFAdLogger.e("toutiao FeedAdLoaded: " + "ad is empty!");
                    adError(new AdError2(10007, sdkSn, 0, "返回广告列表为空"));
                } else {
                    TTFeedAd feedAd = ads.get(0);
                    setExpressBean(feedAd);
                    adLoadSuccess();
                    createAdView();
                    if (expressView == null) {
                        return;
                    }
                    // The same expressView serves as container and clickable view, so the SDK
                    // watches taps anywhere on it; both click callbacks are counted identically.
                    feedAd.registerViewForInteraction(expressView, expressView, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            adClick();
                            callAdClick();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            adClick();
                            callAdClick();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // Exposure is counted and reported only on the first show, however
                            // often the SDK calls this.
                            if (!hasCsjShow) {
                                callAdExposure();
                                adExposure();
                                hasCsjShow = true;
                            }
                        }
                    });
                    callAdLoaded();
                    callAdRenderSuccess();
                }
            }
        });
    }

    @Override
    public void render() {

    }

    /**
     * Mode 3 maps to single image, 2 to image-text and 4 to group; for example, mode 4 with three
     * images gives I_GROUP_IMAGE_INFO with three URLs. Any other mode leaves style, images, icon
     * text and title unset, yet setAdMaterial still runs.
     */
    public void setExpressBean(TTFeedAd ad) {
        int imageMode = ad.getImageMode();
        ArrayList<String> imgArray = new ArrayList<>();
        switch (imageMode) {
            case 3:
                expressBean.setAdStyle("I_SINGLE_IMAGE_INFO");
                break;
            case 2:
                expressBean.setAdStyle("I_IMAGE_TEXT_INFO");
                break;
            case 4:
                expressBean.setAdStyle("I_GROUP_IMAGE_INFO");
                break;
            default:
        }
        if (imageMode == 3 ||
                imageMode == 2 ||
                imageMode == 4) {
            for (int i = 0; i < ad.getImageList().size(); i++) {
                imgArray.add(ad.getImageList().get(i).getImageUrl());
            }
            expressBean.setImgList(imgArray);
            expressBean.setIconText(adData.getIconText());
            expressBean.setTitle(ad.getTitle());
        }
        setAdMaterial();
    }

}
