/*
 * Requests a splash from the ByteDance openadsdk, sized to the host container, after running
 * FFCsjConfig.init if it has not run yet. loadAd needs a container height above 30% of the device
 * height. It takes that height from the layout params, else from the measured height, else from
 * the first global layout that reaches it. loadCsj sends the request once, guarded by isLoadCsj.
 * On load, the SDK view replaces viewGroup's children, and its interaction callbacks report click,
 * exposure and display; skip and time-over both close. onStop sets mForceGoMain so that any later
 * onResume closes the splash.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.content.Context;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import ad.data.AdData2;
import ad.core.AdError2;

//穿山甲
public class FFSplashCsjAd extends FFSplashAd {

    public TTAdNative ttAdNative;
    public boolean mForceGoMain;//强制跳过
    public boolean isLoadCsj = false;
    public int loadTimeOut = 3 * 1000;

    public FFSplashCsjAd(Context context, int outerLoadTimeOut, String dspNo, String simplePoiId, AdData2 listData, FFSplashAdListener adapterSplashListener, ViewGroup adParent) {
        super(context, outerLoadTimeOut, dspNo, simplePoiId, listData, adapterSplashListener, adParent);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context,adData.getSdkInfo().getAppId());
        }

        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        final int imageWidth = FFAdiTools.getDeviceWidth(context);

        // For a 1920 px tall device, minHeight is round(576.0) = 576. A container that is 500 px
        // in both checks below has to wait for layout.
        double minDou = 0.3 * (double) FFAdiTools.getDeviceHeight(context);

        final long minHeight = Math.round(minDou);


        FFAdLogger.d("viewGroup - width" + imageWidth + " height:" + viewGroup.getHeight() + " LayoutParamsHeight:" + viewGroup.getLayoutParams().height + " minHeight:" + minHeight);

        // The layout-params height is checked first, so a fixed pixel height is used before
        // measuring. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and fall through to the
        // measured height.
        if (viewGroup.getLayoutParams().height > minHeight) {
            loadCsj(imageWidth, viewGroup.getLayoutParams().height);
        } else if (viewGroup.getHeight() > minHeight) {
            loadCsj(imageWidth, viewGroup.getHeight());
        } else {
            // The listener stays registered until a layout reports a height above minHeight. Until
            // that happens, no request is sent.
            ViewTreeObserver vto = viewGroup.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (viewGroup.getHeight() > minHeight) {
                        FFSplashCsjAd.this.loadCsj(imageWidth, viewGroup.getHeight());
                        ViewTreeObserver obs = viewGroup.getViewTreeObserver();
                        obs.removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

    }

    private void loadCsj(int width, int height) {
        FFAdLogger.d("穿山甲splash 容器宽高 - width" + width + " height:" + height);

        // Prevents a second request if loadCsj is reached more than once.
        if (isLoadCsj) {
            return;
        }

        isLoadCsj = true;


        // The container's width and height are passed as the accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getSdkInfo().getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, final String message) {
                // Every failure path reports 10006 with sdkSn. Only onError carries the SDK's own
                // code; the other paths use 0.
                adError(new AdError2(10006, sdkSn, code, message));
            }

            @MainThread
            @Override
            public void onTimeout() {
                adError(new AdError2(10006, sdkSn, 0, "开屏超时"));
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                FFAdLogger.d("开屏广告请求成功");


                if (ad == null) {
                    adError(new AdError2(10006, sdkSn, 0, "开屏返回为空"));
                    return;
                }

                // Success is reported only after the SDK view has been added. A null view or a
                // null container reports an error instead.
                View splashView = ad.getSplashView();
                if (splashView != null && viewGroup != null) {
                    viewGroup.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意SplashView的宽高建议为充满你的ViewGroup
                    viewGroup.addView(splashView);

                    adLoadSuccess();
                    //设置开屏广告交互监听
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            adClick();
                            callAdClick();
                        }

                        // Exposure and display are both reported on show, not at load.
                        @Override
                        public void onAdShow(View view, int type) {
                            FFAdLogger.d("开屏广告展示成功");
                            adExposure();
                            callAdDisplay();
                        }

                        @Override
                        public void onAdSkip() {
                            FFAdLogger.d("onAdSkip ============== ");
                            callAdClose();
                        }

                        @Override
                        public void onAdTimeOver() {
                            FFAdLogger.d("onAdTimeOver =========");
                            callAdClose();
                        }
                    });
                } else {
                    adError(new AdError2(10006, sdkSn, 0, "开屏getSplashView返回为空"));
                }

            }
        }, loadTimeOut);


    }

    @Override
    public void onResume() {
        // Closes on any resume that follows onStop.
        if (mForceGoMain) {
            callAdClose();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        mForceGoMain = true;
    }
}
