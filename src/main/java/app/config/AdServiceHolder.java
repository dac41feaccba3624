/*
 * Exposes app-wide ad settings through a Companion singleton. AdConfig reads each id from the
 * cached ad list on every call, so a refreshed list takes effect without a restart. A missing
 * place is replaced by an empty AdvListBean, so the getters return that bean's values instead of
 * throwing.
 */
package app.config;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.AdvListBean;

import adv.AdManager;

/**
 * The app's ad settings: whether this build shows ads, and the splash background.
 */
public class AdServiceHolder {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Not final, so it can be switched at runtime; it starts as true.
     */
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

    public AdConfig getAdConfig() {
        // AdConfig keeps no fields, so each fresh instance reads the current list.
        return new AdConfig();
    }

    /**
     * The app's ad ids, from the ad places of the reader API's ad list: "banner" and
     * "banner_secondary" (SDK slots), "chapter_end" (the GDT app and slot of the chapter-end ad).
     */
    public static class AdConfig {
        private static AdvListBean place(String position) {
            AdvListBean bean = AdManager.INSTANCE.getAdv(position);
            return bean == null ? new AdvListBean() : bean;
        }

        /** The "banner" place's slot, or the reader banner's own slot "401" when the list names none. */
        public String getPrimaryBannerId() {
            String codeId = place("banner").getCodeId();
            // Null and empty both fall back: a place whose codeId is "" gives "401".
            return codeId == null || codeId.isEmpty() ? "401" : codeId;
        }

        public String getSecondaryBannerId() {
            return place("banner_secondary").getCodeId();
        }

        public String getAppId() {
            return place("chapter_end").getAppId();
        }

        public String getNativePosId() {
            return place("chapter_end").getCodeId();
        }
    }
}
