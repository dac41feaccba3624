/*
 * Loads and shows an express interstitial through TTAdSdk for the insert flow. loadAd initialises
 * the SDK config if needed and requests one ad sized to the device width. The load callback keeps
 * the first ad, reports success, binds interaction and download listeners through bindAdListener,
 * then renders it. showAd displays the kept ad, so it does nothing until a load has succeeded.
 */
package com.dordevel.ffadsdk.AdViews.Insert.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.core.AdError2;
import ad.data.AdData2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertAd;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;

import java.util.List;

public class FFInsertCsjAd extends FFInsertAd {

    public TTAdNative ttAdNative;
    /**
     * Set only by a successful load callback and read by showAd.
     */
    public TTNativeExpressAd ttNativeExpressAd;
    public FFInsertListener insertListener;

    public FFInsertCsjAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFInsertListener insertListener) {
        super(context, curIndex, appId, adId, adData, insertListener);
        this.insertListener = insertListener;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        adData.getUnionData().getAppId();
        String codeId = adData.getUnionData().getCodeId();
        // Initialisation is skipped when the config reports that it is already done.
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, adData.getUnionData().getAppId());
        }

        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Requests one ad with deep links allowed; the express width is the device width passed
        // through px2sp, the express height is passed as 0, and the accepted image size is 640 by
        // 320.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(FFDensityUtil.px2sp(this.context, FFAdiTools.getDeviceWidth(context)), 0.0F)
                .setImageAcceptedSize(640, 320)
                .build();

        ttAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors keep the SDK's own code and message.
                adError(new AdError2(10007, sdkSn, code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                // An empty or null result is reported as an error.
                if (ad == null || ad.size() == 0) {
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }
                // Only the first ad is used, because the slot asks for one.
                ttNativeExpressAd = ad.get(0);

                adLoadSuccess();

                callAdLoaded();

                // Listeners are bound before render so that this ad's render and show callbacks
                // reach them.
                bindAdListener(ttNativeExpressAd);

                ttNativeExpressAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                // Close goes straight to the listener, without the null and isClear checks of
                // callAdClose.
                insertListener.onAdClosed();
            }

            @Override
            public void onAdShow(View view, int type) {
                adExposure();
                callAdExposure();
            }

            @Override
            public void onAdClicked(View view, int type) {
                adClick();
                callAdClick();
            }

            // Nothing is done on render success; display waits for showAd.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Unlike the load errors, this uses the two-argument adError with false; the SDK's
                // render code is kept and the message is fixed.
                adError(false, new AdError2(10007, sdkSn, code, "渲染失败"));
            }
        });
        // only ads of interaction type 4 get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Before a successful load, this does nothing.
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.showInteractionExpressAd(activity);
        }
    }
}
