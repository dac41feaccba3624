package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): a banner view for a slot, loading as it is made; it
 * reports the show once on screen and each click.
 */
public class AdView extends FrameLayout {
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * The stub never rotates ads or calls onAdSwitch or onAdClose, while the Baidu banner switches
     * its ads and reports each switch.
     */
    private void load() {
        if (listener == null) {
            return;
        }
        if (!Placeholder.hasFill(adPlaceId)) {
            listener.onAdFailed("no fill for slot " + adPlaceId);
            return;
        }
        View ad = Placeholder.view(getContext(), "Baidu", adPlaceId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(new JSONObject());
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listener.onAdReady(this);
        Placeholder.onShown(this, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
