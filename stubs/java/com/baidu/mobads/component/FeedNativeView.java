package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): the SDK's own rendering of a native ad.
 */
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(Placeholder.view(getContext(), "Baidu", response.getTitle()));
    }
}
