package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): loads template ads for a slot.
 */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, while the GDT SDK applies these options to video template ads.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * Size and appId are ignored, so each view is the same placeholder, and exactly count views
     * come back, never fewer as the GDT SDK may give.
     */
    public void loadAD(final int count) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(posId)) {
                    listener.onNoAD(new AdError(5004, "no fill for slot " + posId));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, posId, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }
}
