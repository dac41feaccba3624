/*
 * Shows a Sigmob splash ad in the supplied view group and maps the WindSplashADListener callbacks
 * onto the FFSplashAd reporting methods. loadAd initializes the Sigmob SDK if needed and builds a
 * request for the union's pos id with loadTimeOut as its fetch delay. It then constructs a
 * WindSplashAD from the host activity, the group, the request and the listener. The lifecycle
 * hooks do nothing.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.AdViews.ffsigmob.FFSigmobConfig;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFSplashSMobAd extends FFSplashAd {
    public WindSplashAD mWindSplashAD;
    /**
     * Fetch delay in milliseconds, handed to the request.
     */
    public int loadTimeOut = 3000;

    public FFSplashSMobAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFSplashAdListener splashListener, ViewGroup viewGroup) {
        super(context, curIndex, appId, adId, adData, splashListener, viewGroup);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appkey = adData.getUnion().getAppKey();
        String splashPosId = adData.getUnion().getPosId();

        // Initialization is skipped when FFSigmobConfig reports it has already been done.
        if(!FFSigmobConfig.isInit()){
            FFSigmobConfig.init(context,appkey);
        }

        WindSplashAdRequest request = new WindSplashAdRequest(splashPosId, null, null);
        WindSplashADListener adListener = new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresentScreen() {
                // Presenting the ad counts as load success, exposure and display, reported in that
                // order.
                adLoadSuccess();
                adExposure();
                callAdDisplay();

            }

            @Override
            public void onSplashAdFailToPresent(final WindAdError windAdError, final String s) {
                // The SDK error code and message are passed on under code 10007.
                adError(new AdError2(10007,sdkSn,windAdError.getErrorCode(), s));
            }

            @Override
            public void onSplashAdClicked() {

                adClick();
                callAdClick();
            }

            @Override
            public void onSplashClosed() {
                callAdClose();
            }
        };

        request.setFetchDelay(loadTimeOut);
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        mWindSplashAD = new WindSplashAD((Activity) context, viewGroup, request, adListener);

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
