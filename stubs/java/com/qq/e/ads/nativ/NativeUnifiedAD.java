package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): loads self-rendered ads for a slot.
 */
public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both video settings are ignored here, and every ad is an image ad, so no video ever plays,
     * unlike the GDT SDK.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(posId)) {
                    listener.onNoAD(new AdError(5004, "no fill for slot " + posId));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData(context, posId));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
