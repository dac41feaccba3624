package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): the older native API, loading ads for a slot.
 */
public class NativeAD {
    private final Context context;
    private final String posId;
    private final NativeAdListener listener;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onADStatusChanged(NativeADDataRef ad);

        void onNoAD(AdError error);

        void onADError(NativeADDataRef ad, AdError error);
    }

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The appId is ignored and fill depends only on the slot id; a fill gives exactly count ads
     * (an empty list for zero), where the GDT SDK may return fewer.
     */
    public void loadAD(final int count) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(posId)) {
                    listener.onNoAD(new AdError(5004, "no fill for slot " + posId));
                    return;
                }
                List<NativeADDataRef> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeADDataRef(context, posId, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
