/*
 * Interstitial ad backed by the Tencent GDT UnifiedInterstitialAD. loadAd builds a new
 * interstitial for the placement id in adData and starts loading it. The SDK's callbacks are
 * mapped onto the inherited hooks: load, exposure and click each run a record step followed by a
 * notify step, and errors are wrapped in AdError2. showAd only displays what loadAd created, so
 * loadAd must come first.
 */
package com.dordevel.ffadsdk.AdViews.Insert.ad;

import android.app.Activity;
import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Insert.FFInsertAd;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFInsertGdtAd
        extends FFInsertAd
{
    public UnifiedInterstitialAD gdtiad;
    public FFInsertListener insertListener;

    public FFInsertGdtAd(final Context context, final int adType, String appId, final String adId, final AdData2 adData2, final FFInsertListener insertListener)
    {
        super(context, adType, appId, adId, adData2, insertListener);
        // Kept as a field because onADClosed calls it directly instead of going through a
        // base-class hook.
        this.insertListener = insertListener;
    }

    @Override
    public void loadAd()
    {
        super.loadAd();
        adData.getSdkInfo().getAppId();
        String placementId = adData.getSdkInfo().getPlacementId();
        // The Context is cast to Activity, so an ad built with any other Context throws
        // ClassCastException here. Each call replaces gdtiad with a new instance.
        gdtiad = new UnifiedInterstitialAD((Activity) context, appId, placementId, new UnifiedInterstitialADListener()
        {
            @Override
            public void onADClicked()
            {
                FFInsertGdtAd.this.adClick();
                FFInsertGdtAd.this.callAdClick();
            }

            @Override
            public void onADClosed()
            {
                FFInsertGdtAd.this.insertListener.onAdClosed();
                // Releases the interstitial once it closes. A later loadAd assigns a fresh
                // instance to gdtiad.
                FFInsertGdtAd.this.gdtiad.destroy();
            }

            @Override
            public void onADExposure()
            {
                FFInsertGdtAd.this.adExposure();
                FFInsertGdtAd.this.callAdExposure();
            }

            @Override
            public void onADLeftApplication() {}

            @Override
            public void onADOpened() {}

            @Override
            public void onADReceive()
            {
                FFInsertGdtAd.this.adLoadSuccess();
                FFInsertGdtAd.this.callAdLoaded();
            }

            @Override
            public void onNoAD(AdError error)
            {
                // The SDK's own error code and message are kept inside the AdError2, next to the
                // fixed code and this ad's sdkSn.
                FFInsertGdtAd.this.adError(new AdError2(10007, FFInsertGdtAd.this.sdkSn, error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onVideoCached() {}
        });
        gdtiad.loadAD();
    }

    @Override
    public void showAd(Activity activity)
    {
        // gdtiad is null until loadAd has run, so calling this earlier throws
        // NullPointerException.
        gdtiad.show(activity);
    }
}
