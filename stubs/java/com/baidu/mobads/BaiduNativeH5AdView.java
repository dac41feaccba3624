package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.RequestParameters;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): a template ad view; makeRequest loads the placeholder ad
 * of its placement into it; the impression that the app records is reported once it is on screen.
 */
public class BaiduNativeH5AdView extends FrameLayout {
    public interface BaiduNativeH5EventListner {
        void onAdFail(String reason);

        void onAdDataLoaded();

        void onAdShow();

        void onAdClick();
    }

    private BaiduNativeAdPlacement placement;
    private BaiduNativeH5EventListner listener;
    private boolean impressionAsked;
    private boolean loaded;

    public BaiduNativeH5AdView(Context context, int mode) {
        super(context);
    }

    public BaiduNativeH5AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduNativeH5AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdPlacement(BaiduNativeAdPlacement placement) {
        this.placement = placement;
    }

    public void setEventListener(BaiduNativeH5EventListner listener) {
        this.listener = listener;
    }

    /**
     * The stub ignores the parameters and fills the view with the placeholder at any size asked,
     * while the Baidu SDK sizes the template ad from the width and height given.
     */
    public void makeRequest(RequestParameters parameters) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(placement.apId)) {
                    listener.onAdFail("no fill for slot " + placement.apId);
                    return;
                }
                View ad = Placeholder.view(getContext(), "Baidu", placement.apId);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loaded = true;
                listener.onAdDataLoaded();
                if (impressionAsked) {
                    showWhenOnScreen();
                }
            }
        });
    }

    /** The impression is reported once the loaded ad is on screen. */
    public void recordImpression() {
        impressionAsked = true;
        if (loaded) {
            showWhenOnScreen();
        }
    }

    private void showWhenOnScreen() {
        Placeholder.onShown(this, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}
