/*
 * Loads and shows a GDT splash for the ad list's splash place, then calls the skip action once the
 * splash should end. The owner must forward its lifecycle calls. pause marks that the screen was
 * left, for example through an ad click. A later resume then skips ahead. destroy clears the
 * container and stops later callbacks from running the skip action.
 */
package app.ads.chapterend;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zenvirel.free.ireader.model.AdvListBean;

import adv.AdManager;
import app.util.Logger2;

/**
 * The GDT splash of the ad list's splash place, in the container; the skip action runs when it is
 * dismissed, has no ad, or the reader comes back after leaving through a click.
 */
public class GdtSplashAdHandler {
    private final Activity activity;
    private final TextView skipView;
    private final FrameLayout container;
    private final Runnable skipAction;
    private boolean paused;
    private boolean destroyed;

    public GdtSplashAdHandler(Activity activity, TextView skipView, FrameLayout container, Runnable skipAction) {
        this.activity = activity;
        this.skipView = skipView;
        this.container = container;
        this.skipAction = skipAction;
    }

    public void load() {
        AdvListBean adv = AdManager.INSTANCE.getSplashAdv();
        // fetchAndShowIn both requests and displays the splash, so onADLoaded needs no separate
        // show call.
        new SplashAD(activity, adv.getAppId(), adv.getCodeId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                next();
            }

            @Override
            public void onNoAD(AdError error) {
                Logger2.d("gdt splash: " + error.getErrorMsg());
                next();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds the remaining time to whole seconds: 2600 gives 2.6, shown as 3, and 400
                // shows 0.
                skipView.setText(Math.round(millisUntilFinished / 1000d) + " 跳过");
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, 0).fetchAndShowIn(container);
    }

    /**
     * Every exit passes through here, so a callback arriving after destroy cannot run the skip
     * action.
     */
    private void next() {
        if (!destroyed) {
            skipAction.run();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        // Any resume after a pause skips, whatever caused the pause, and paused is never reset. A
        // resume with no earlier pause does nothing.
        if (paused) {
            next();
        }
    }

    public void destroy() {
        destroyed = true;
        container.removeAllViews();
    }
}
