/*
 * load attaches the ad to the container and keeps the returned handle. Its listener maps success
 * to true and failure to false on onResult, and maps a close to onClose. destroy frees the ad view
 * only if load ran first.
 */
package gdtad;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.chapterend.ChapterEndNativeAd;
import callback.ResultCallback;

/**
 * The GDT native ad in a container, as ChapterEndNativeAd shows it: the result goes to onResult, and
 * onClose runs when the reader closes the ad.
 */
public class ChapterEndAdHolder {
    private final FrameLayout container;
    private final Runnable onClose;
    private final ResultCallback<Boolean> onResult;
    private ChapterEndNativeAd ad;

    public ChapterEndAdHolder(Activity activity, FrameLayout container, Runnable onClose, ResultCallback<Boolean> onResult) {
        this.container = container;
        this.onClose = onClose;
        this.onResult = onResult;
    }

    public void load() {
        ad = ChapterEndNativeAd.attach(container, new ChapterEndNativeAd.ChapterEndAdListener() {
            @Override
            public void onSuccess() {
                onResult.accept(true);
            }

            @Override
            public void onAdFailed() {
                onResult.accept(false);
            }

            @Override
            public void onAdClose() {
                onClose.run();
            }
        });
    }

    public void destroy() {
        // ad stays null until load is called, so calling destroy before load does nothing.
        if (ad != null) {
            ad.destroyAdView();
        }
    }
}
