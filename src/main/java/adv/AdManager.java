/*
 * Looks up ad places by position in AdListCache's list and returns the first match. It also maps
 * the splash place's adType text onto AdType by exact, case-sensitive name.
 */
package adv;

import com.zenvirel.free.ireader.model.AdvListBean;

/**
 * Which network serves the app's ad places, from the cached ad list.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    /** The place of the ad list at this position, or null. */
    public AdvListBean getAdv(String position) {
        for (AdvListBean bean : AdListCache.INSTANCE.getAdList()) {
            // Calling equals on the argument means a place with a null position simply never
            // matches.
            if (position.equals(bean.getPosition())) {
                return bean;
            }
        }
        return null;
    }

    /** The "splash" place of the ad list, or null. */
    public AdvListBean getSplashAdv() {
        return getAdv("splash");
    }

    /**
     * The splash's network; NONE while there is no splash place or its network is unknown.
     */
    public AdType getSplashAdType() {
        AdvListBean bean = getSplashAdv();
        if (bean != null) {
            for (AdType type : AdType.values()) {
                // An exact name match is required, so "gdt" or a trailing space falls through to
                // NONE.
                if (type.name().equals(bean.getAdType())) {
                    return type;
                }
            }
        }
        return AdType.NONE;
    }
}
