/*
 * load reads the app's ad config, initialises the SDK only once, then asks for one template ad of
 * the native place. The loaded ad is kept for destroy and rendered, and it appears in the
 * container only once rendering succeeds. Load errors and render failures empty the container, and
 * a dislike empties it and runs onClose.
 */
package ttad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;

import java.util.List;

import app.config.AdServiceHolder;

/**
 * A CSJ (TTAD) template ad of the app's native ad place in a container; onClose runs when the reader
 * dislikes it.
 */
public class TtAdHolder {
    private final Activity activity;
    private final FrameLayout container;
    private final Runnable onClose;
    /**
     * Null until an ad loads, so calling destroy before a load or after a failed one does nothing.
     */
    private TTNativeExpressAd ad;

    public TtAdHolder(Activity activity, FrameLayout container, Runnable onClose) {
        this.activity = activity;
        this.container = container;
        this.onClose = onClose;
    }

    public void load() {
        AdServiceHolder.AdConfig config = AdServiceHolder.Companion.getInstance().getAdConfig();
        // The isInit check keeps repeated loads from initialising the SDK again with the app id.
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(activity, config.getAppId());
        }
        // setAdCount(1) asks for a single ad, which is why only the first element of the list is
        // used.
        AdSlot slot = new AdSlot.Builder().setCodeId(config.getNativePosId()).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The list is taken to hold at least one ad, and only the first is kept.
                ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is emptied first, so a reload never stacks a second ad
                        // view in it.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        container.removeAllViews();
                        onClose.run();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // render is called only after both listeners are set, so the render result and any
                // dislike are caught.
                ad.render();
            }
        });
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
