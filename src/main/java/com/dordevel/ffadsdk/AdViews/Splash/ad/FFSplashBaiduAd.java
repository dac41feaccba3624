/*
 * Shows a splash ad through Baidu's SplashAd, first running FFBaiduConfig.init with the ad's app
 * id if it has not run yet. The SDK callbacks for present, dismiss, fail and click are passed on
 * to the FFSplashAd reporting and callAd methods. In adapter mode, canJumpImmediately controls
 * closing. onPause clears it, so a dismissal that arrives while paused only sets it again, and the
 * next onResume then performs the close.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;

import ad.data.AdData2;
import ad.core.AdError2;

public class FFSplashBaiduAd extends FFSplashAd {

    public SplashAd baidusplashAd;

    /**
     * 是否可以立即跳转
     */
    public boolean canJumpImmediately = false;

    public FFSplashBaiduAd(Context context, int outerLoadTimeOut, String dspNo, String simplePoiId, AdData2 listData, FFSplashAdListener adapterSplashListener, ViewGroup adParent) {


        super(context, outerLoadTimeOut, dspNo, simplePoiId, listData, adapterSplashListener, adParent);
    }


    /**
     * Closes only when the flag is already set; otherwise it just sets it, so a second call
     * closes. Example: onPause clears the flag, onAdDismissed calls here and sets it, and the next
     * onResume finds it set and calls back here to close.
     */
    public void jumpWhenCanClick() {
        if (canJumpImmediately) {
            callAdClose();
        } else {
            canJumpImmediately = true;
        }
    }


    @Override
    public void onResume() {
        // Only adapter mode uses the flag. Outside it, onResume does nothing and onAdDismissed
        // closes directly.
        if (isAdapter) {
            if (canJumpImmediately) {
                jumpWhenCanClick();
            }
            canJumpImmediately = true;
        }
    }

    @Override
    public void onPause() {
        canJumpImmediately = false;
    }

    @Override
    public void onStop() {


    }


    @Override
    public void loadAd() {
        super.loadAd();

        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context,adData.getSdkInfo().getAppId());
        }

        // The SDK renders into viewGroup itself. onAdPresent is the single point where load
        // success, exposure and display are all reported.
        baidusplashAd = new SplashAd(context, viewGroup, new SplashAdListener() {
            @Override
            public void onAdPresent() {
                adLoadSuccess();
                adExposure();
                callAdDisplay();

                if (isAdapter) {
                    canJumpImmediately = true;
                }

            }

            @Override
            public void onAdDismissed() {
                if (isAdapter) {
                    jumpWhenCanClick();
                } else {
                    callAdClose();
                }
            }

            @Override
            public void onAdFailed(String s) {
                // Failures report sdkSn with the SDK's message string and a code of 0.
                adError(new AdError2(10007, sdkSn, 0, s));
            }

            @Override
            public void onAdClick() {
                adClick();

                callAdClick();
            }
        },adData.getSdkInfo().getPosId(), true);


    }


}
