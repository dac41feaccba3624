/*
 * load reads the splash place from AdManager, initialises the SDK only once with its app id, and
 * requests a splash sized to the container. A loaded splash replaces the container's views, and
 * error, timeout, skip and time over all run skipAction. stop and resume track whether the screen
 * has gone to the background, so coming back runs skipAction.
 */
package ttad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.zenvirel.free.ireader.model.AdvListBean;

import adv.AdManager;
import app.util.Logger2;

/**
 * The CSJ (TTAD) splash of the ad list's splash place, in the container; the skip action runs when it
 * is skipped, over or fails, or when the reader comes back after leaving through a click.
 */
public class TtAdSplashHandler {
    private final Activity activity;
    private final FrameLayout container;
    private final Runnable skipAction;
    /**
     * Set by stop and never reset, so every resume after the first stop runs skipAction.
     */
    private boolean stopped;

    public TtAdSplashHandler(Activity activity, FrameLayout container, Runnable skipAction) {
        this.activity = activity;
        this.container = container;
        this.skipAction = skipAction;
    }

    public void load() {
        AdvListBean adv = AdManager.INSTANCE.getSplashAdv();
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(activity, adv.getAppId());
        }
        // The image size comes from the container's current width and height. load must therefore
        // run after the container is laid out, because before that both are 0.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adv.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(container.getWidth(), container.getHeight())
                .build();
        // The 3000 passed after the listener is loadSplashAd's time limit, and onTimeout reports
        // when it runs out.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's code and message are logged before moving on.
                Logger2.d("tt splash: " + code + " " + message);
                skipAction.run();
            }

            @Override
            public void onTimeout() {
                skipAction.run();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        skipAction.run();
                    }

                    @Override
                    public void onAdTimeOver() {
                        skipAction.run();
                    }
                });
            }
        }, 3000);
    }

    public void resume() {
        if (stopped) {
            skipAction.run();
        }
    }

    public void stop() {
        stopped = true;
    }
}
