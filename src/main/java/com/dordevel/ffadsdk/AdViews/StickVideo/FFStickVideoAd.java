/*
 * Base class for one stick-video ad source. It holds the playback settings copied in by the
 * controller, the FFStickVideoExpress view made by createAdView, and the listener. Each callAd
 * method forwards one event to the listener together with that view. A forwarder does nothing when
 * the listener is null, the view is null or the inherited isClear flag is set. createAdView has to
 * run before any event can reach the listener.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Layout.FFStickVideoExpress;

import java.util.ArrayList;

import ad.core.AdItem;

import ad.data.AdData2;

abstract public class FFStickVideoAd extends AdItem {

    /**
     * Filled in by FFStickVideoCtrl after construction, so a subclass constructor still sees the
     * defaults.
     */
    public int maxVideoDuration;
    public int playPolicy = 0;
    public boolean playMuted = true;

    public FFStickVideoExpress stickVideoView;
    public FFStickVideoListener stickListener;


    public FFStickVideoAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFStickVideoListener stickListener) {
        super(context, curIndex, appId, adId,adData);
        this.stickListener = stickListener;

    }


    /**
     * Each source implements this.
     */
    public abstract void render();



    public void callAdLoaded() {
       if(stickListener != null && !isClear && stickVideoView != null){
           // The listener receives a one-element list holding this item's view.
           ArrayList<FFStickVideoExpress> list = new ArrayList<>();
           list.add(stickVideoView);
           stickListener.onADLoaded(list);
       }
    }

    public void callAdRenderSuccess(){
        if(stickListener != null && !isClear && stickVideoView != null){
            stickListener.onRenderSuccess(stickVideoView);
        }
    }

    public void callAdClick() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADClicked(stickVideoView);
        }
    }

    public void callAdExposure() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADExposure(stickVideoView);
        }
    }

    public void callAdClose() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADClosed(stickVideoView);
        }
    }

    public void callAdOpenOverlay() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADOpenOverlay(stickVideoView);
        }
    }



    public void callAdLeftApplication() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADLeftApplication(stickVideoView);
        }
    }


    public void callAdCloseOverlay() {
        if (stickListener != null && !isClear && stickVideoView != null) {
            stickListener.onADCloseOverlay(stickVideoView);
        }
    }

    public void createAdView() {
        // The view is linked back to this item. A second call replaces the earlier view, and later
        // events go to the new one.
        stickVideoView = new FFStickVideoExpress(context);
        stickVideoView.setFFAdItem(this);
    }
}
