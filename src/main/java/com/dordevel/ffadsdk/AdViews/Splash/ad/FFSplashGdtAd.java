/*
 * Shows a splash through the GDT SplashAD, which fetches into viewGroup and renders there with a
 * 3000 ms timeout. context must be an Activity, since it is cast to one. Present reports load
 * success and display, onADExposure reports exposure, and clicks and dismissals report click and
 * close. onNoAD reports 10007 with the SDK's code and message. In adapter mode, canJumpImmediately
 * delays a dismissal that arrives while paused until the next onResume.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.data.AdData2;
import ad.core.AdError2;

public class FFSplashGdtAd extends FFSplashAd {

    public int loadTimeOut = 3 * 1000;
    /**是否可以立即跳转*/
    public boolean canJumpImmediately = false;

    public FFSplashGdtAd(Context context,
                             int outerLoadTimeOut,
                             String dspNo,
                             String simplePoiId,
                             AdData2 listData,
                             FFSplashAdListener adapterSplashListener,
                             ViewGroup adParent) {
        super(context, outerLoadTimeOut, dspNo, simplePoiId, listData, adapterSplashListener, adParent);
    }


    /**
     * After onPause clears the flag, the first call only sets it and the second call closes.
     * onResume makes that second call when the dismissal happened during the pause.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            callAdClose();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Casting a context that is not an Activity throws ClassCastException before any request
        // is made.
        new SplashAD((Activity) context, adData.getSdkInfo().getAppId(), adData.getSdkInfo().getPosId(), new SplashADListener() {
            @Override
            public void onADPresent() {
                adLoadSuccess();
                callAdDisplay();

                if (isAdapter) {
                    canJumpImmediately = true;
                }
            }

            @Override
            public void onADClicked() {
                adClick();
                callAdClick();
            }

            @Override
            public void onADDismissed() {
                if (isAdapter) {
                    jumpWhenCanClick();
                } else {
                    callAdClose();
                }
            }

            @Override
            public void onADExposure() {

                adExposure();
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onNoAD(AdError adError) {

                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }
        }, loadTimeOut).fetchAndShowIn(viewGroup);


    }


    @Override
    public void onResume() {
        // Outside adapter mode, resume does nothing and onADDismissed closes directly.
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





}
