/*
 * Loads a unified banner from the ad SDK and reports its events through the base class hooks.
 * loadAd builds the view with the app and slot ids from the ad data's SDK info, sets a 30-second
 * refresh and starts loading; getBannerView returns that view, which is null before loadAd.
 */
package com.dordevel.ffadsdk.AdViews.Banner.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.core.AdError2;
import ad.data.AdData2;

/*
 * 优量汇横幅类型广告
 * */
public class FFBannerGdtAd extends FFBannerAd {
    public UnifiedBannerView gdtBanner;

    public FFBannerGdtAd(Context context, int layoutId, String appId, String adId, AdData2 adData, FFBannerListener listener) {
        super(context, layoutId, appId, adId, adData, listener);
    }

    @Override
    public View getBannerView() {
        return gdtBanner;
    }

    @Override
    public void loadAd() {
        super.loadAd();

        String mAppId = this.adData.getSdkInfo().getAppId();
        String mAdId = this.adData.getSdkInfo().getAdId();

        // The context is cast to Activity, so this ad needs an Activity context.
        this.gdtBanner = new UnifiedBannerView((Activity) this.context, mAppId, mAdId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The SDK's error code and message are kept inside an AdError2 tagged 10007.
                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADClicked() {
                adClick();
                callAdClick();
            }

            @Override
            public void onADClosed() {
                callAdClose();
            }

            @Override
            public void onADExposure() {
                adExposure();
                callAdExposure();
            }

            @Override
            public void onADReceive() {
                // With refresh on, the banner can be received more than once; once hasLoadState is
                // set, later receives skip both the load-success report and the loaded callback.
                if(!hasLoadState.get()){
                    adLoadSuccess();
                    callAdLoaded();
                }
            }

            @Override
            public void onADCloseOverlay() {}

            @Override
            public void onADLeftApplication() {}

            @Override
            public void onADOpenOverlay() {}
        });
        // 轮播时间（单位/s）
        this.gdtBanner.setRefresh(30);
        this.gdtBanner.loadAD();
    }
}
