/*
 * Shows a Baidu AdView for the chapter_end place's app and slot, reporting ready or failed as true
 * or false through onResult. load initializes the config, builds the view with its listener, and
 * then replaces the container's contents with it. destroy releases the view.
 */
package bdad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;

import org.json.JSONObject;

import app.config.AdServiceHolder;
import callback.ResultCallback;

/**
 * A Baidu ad of the app's native ad place in a container; the result goes to onResult.
 */
public class BaiduAdHolder {
    private final Activity activity;
    private final FrameLayout container;
    private final ResultCallback<Boolean> onResult;
    private AdView adView;

    public BaiduAdHolder(Activity activity, FrameLayout container, ResultCallback<Boolean> onResult) {
        this.activity = activity;
        this.container = container;
        this.onResult = onResult;
    }

    public void load() {
        AdServiceHolder.AdConfig config = AdServiceHolder.Companion.getInstance().getAdConfig();
        FFBaiduConfig.init(activity, config.getAppId());
        // getNativePosId reads the chapter_end place's code id from the cached list at this
        // moment.
        adView = new AdView(activity, config.getNativePosId());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView view) {
                onResult.accept(true);
            }

            @Override
            public void onAdShow(JSONObject info) {
            }

            @Override
            public void onAdClick(JSONObject info) {
            }

            @Override
            public void onAdFailed(String reason) {
                // The failed view is removed, leaving the container empty, before false goes to
                // the caller.
                container.removeAllViews();
                onResult.accept(false);
            }

            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdClose(JSONObject info) {
                // Closing removes the view but sends no result.
                container.removeAllViews();
            }
        });
        // Earlier views are cleared first, so calling load again leaves only the newest AdView in
        // the container.
        container.removeAllViews();
        container.addView(adView);
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
