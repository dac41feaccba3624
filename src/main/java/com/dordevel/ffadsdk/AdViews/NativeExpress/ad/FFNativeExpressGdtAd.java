/*
 * Loads one template ad view through NativeExpressAD. setExpressBean stores only the SDK's own
 * view as the child view, plus icon text. Rendering is a separate step: render calls
 * gdtAdView.render, and render success or failure comes back through the listener, so
 * callAdRenderSuccess fires after callAdLoaded. Exposure, click and close are all driven by SDK
 * callbacks, and destroy also releases the SDK view.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import ad.core.AdError2;

import java.util.List;

import ad.data.AdData2;

public class FFNativeExpressGdtAd extends FFNativeExpressAd {

    public NativeExpressAD gdtExpressAD;
    /**
     * Null until onADLoaded takes the first view; render and destroy check it before use.
     */
    public NativeExpressADView gdtAdView;

    public FFNativeExpressGdtAd(Context context, int sdkSn, String unionId, String codeId, AdData2 adData, FFNativeExpressListener listener) {
        super(context, sdkSn, unionId, codeId, adData, listener);
        hasAdExposure = true;
    }

    @Override
    public void destroy() {
        // The base destroy runs first, then the SDK view is released if one was loaded.
        super.destroy();
        if (gdtAdView != null) {
            gdtAdView.destroy();
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    adError(new AdError2(10007, sdkSn, 0, "加载失败"));
                } else {
                    // Only the first view is used, since loadAD asks for a single ad.
                    gdtAdView = list.get(0);
                    setExpressBean(gdtAdView);
                    createAdView();
                    adLoadSuccess();
                    callAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                adError(false, new AdError2(10007, sdkSn, 0, "渲染失败"));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                callAdRenderSuccess();
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                callAdExposure();
                adExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                adClick();
                callAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                callAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-ad result passes the SDK's own error code and message through inside the
                // wrapper error.
                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }
        };
        // full width, automatic height
        ADSize adSize = new ADSize(-1, -2);
        // App id and code id come from sdk info, and every load, render and interaction event
        // arrives through the listener given here.
        gdtExpressAD = new NativeExpressAD(context, adSize, adData.getSdkInfo().getAppId(), adData.getSdkInfo().getCodeId(), nativeExpressADListener);
        VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                .build();
        gdtExpressAD.setVideoOption(videoOption);
        gdtExpressAD.loadAD(1);
    }

    @Override
    public void render() {
        // Calling render before a view has loaded does nothing; rendering is asynchronous and
        // finishes in onRenderSuccess or onRenderFail.
        if (gdtAdView != null) {
            gdtAdView.render();
        }
    }

    /**
     * Unlike the other ad types, no images, title or style are copied; the SDK view itself becomes
     * the child view.
     */
    public void setExpressBean(NativeExpressADView nativeExpressADView) {
        expressBean.setIconText(adData.getIconText());
        expressBean.setChildView(nativeExpressADView);
    }


}
