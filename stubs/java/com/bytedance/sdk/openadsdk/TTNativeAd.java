package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the CSJ ad SDK (not served): a self-rendered ad, a large image ad (mode 3) with the
 * placeholder image. Registered for interaction, it reports the show once the container is on screen
 * and the clicks on the click and creative views.
 */
public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    protected final Context context;
    protected final String codeId;

    TTNativeAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    /**
     * Always the large-image mode 3 in this stub, while the CSJ SDK returns the mode of the ad it
     * served.
     */
    public int getImageMode() {
        return 3;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(Placeholder.imageUrl(context, "CSJ", codeId), 64, 36));
    }

    public String getTitle() {
        return "CSJ ad " + codeId;
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public String getButtonText() {
        return "Open";
    }

    /**
     * Always the browser type in this stub, so there is never a download flow, while the CSJ SDK
     * returns the served ad's own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public View getAdView() {
        return Placeholder.view(context, "CSJ", codeId);
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), Collections.<View>emptyList(), listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        Placeholder.onShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}
