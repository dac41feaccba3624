/*
 * Keeps the reader's ad state in adsOn. refreshAdState turns it on or off by asking ApiConfig's
 * no-ad flag and NoAdTimeChecker. Turning on loads the banner and refills the page-ad pool;
 * turning off clears the banner container and destroys the pool's ads. The banner's close callback
 * is closeAd, so closing the banner also stops page ads until a later refresh turns them on again.
 */
package com.zenvirel.free.ireader.newbook.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.model.ApiConfig;

import adv.AdPreloader;
import adv.AdPreloaderPool;
import adv.NoAdTimeChecker;
import ads.BannerAd;

/**
 * The reader's ads: the bottom banner and the preloaded page ads. They are off for a reader without
 * ads and while the no-ad time earned by a video runs.
 */
public class ReadAdManager {
    private final FrameLayout bannerContainer;
    private final BannerAd bannerAd;
    private final AdPreloaderPool pool;
    /**
     * Starts false, so no ad shows before the first refreshAdState.
     */
    private boolean adsOn;

    public ReadAdManager(Activity activity, FrameLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
        this.bannerAd = new BannerAd(activity, bannerContainer, this::closeAd);
        this.pool = new AdPreloaderPool(activity);
    }

    public boolean isAdsOn() {
        return adsOn;
    }

    /** Takes the ads away: the banner and the preloaded page ads. */
    public void closeAd() {
        adsOn = false;
        bannerContainer.removeAllViews();
        pool.destroyAll();
    }

    /** Brings the ads back once the reader may see them and the no-ad time has run out. */
    public void refreshAdState() {
        boolean allowed = !ApiConfig.INSTANCE.isNoAd() && NoAdTimeChecker.isNoAdExpired();
        // Acts only on a change, so repeated refreshes do not reload the banner or refill the
        // pool.
        if (allowed && !adsOn) {
            adsOn = true;
            bannerAd.loadPrimaryBanner();
            pool.refill();
        } else if (!allowed && adsOn) {
            closeAd();
        }
    }

    /** A loaded page ad that has a view, or null; the pool loads the next one. */
    public AdPreloader takePageAd() {
        // Returns null without touching the pool when ads are off or AdPreloader's check says no.
        if (!adsOn || !AdPreloader.COMPANION.canShowAd()) {
            return null;
        }
        AdPreloader loader = pool.takeLoader();
        // Called after the take, so the pool starts on the next ad even when this one is not
        // ready.
        pool.ensureLoader();
        // A taken loader that is not ready or has no view is dropped, and this page gets no ad.
        return loader != null && loader.isReady() && loader.getAdView() != null ? loader : null;
    }

    public void destroy() {
        pool.destroyAll();
    }
}
