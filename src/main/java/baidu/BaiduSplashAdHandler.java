/*
 * Initializes the Baidu config with the splash place's app id, then shows a splash in the
 * container for that place's slot. The skip action runs on dismissal or failure. The owner must
 * forward pause and resume, so that returning after leaving the screen skips ahead.
 */
package baidu;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.zenvirel.free.ireader.model.AdvListBean;

import adv.AdManager;
import app.util.Logger2;

/**
 * The Baidu splash of the ad list's splash place, in the container; the skip action runs when it is
 * dismissed or fails, or when the reader comes back after leaving through a click.
 */
public class BaiduSplashAdHandler {
    private final Activity activity;
    private final FrameLayout container;
    private final Runnable skipAction;
    private boolean paused;

    public BaiduSplashAdHandler(Activity activity, FrameLayout container, Runnable skipAction) {
        this.activity = activity;
        this.container = container;
        this.skipAction = skipAction;
    }

    public void load() {
        AdvListBean adv = AdManager.INSTANCE.getSplashAdv();
        FFBaiduConfig.init(activity, adv.getAppId());
        new SplashAd(activity, container, new SplashAdListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdDismissed() {
                skipAction.run();
            }

            @Override
            public void onAdFailed(String reason) {
                Logger2.d("baidu splash: " + reason);
                skipAction.run();
            }

            @Override
            public void onAdClick() {
            }
        }, adv.getCodeId(), true);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        // Any resume after a pause runs the skip action, and paused is never reset, so each later
        // resume runs it again.
        if (paused) {
            skipAction.run();
        }
    }
}
