package app.config;

import com.zenvirel.free.ireader.R;

/**
 * The app's ad settings: whether this build shows ads, and the splash background.
 */
public class AdServiceHolder {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static boolean enabled = true;
    public static final Companion Companion = new Companion();
    private static final AdServiceHolder INSTANCE = new AdServiceHolder();

    public static final class Companion {
        private Companion() {
        }

        public AdServiceHolder getInstance() {
            return INSTANCE;
        }
    }

    public int getSplashBgRes() {
        return R.drawable.splash_bg;
    }
}
