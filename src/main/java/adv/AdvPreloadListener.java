/*
 * Callback telling a preloader's caller whether its ad finished loading.
 */
package adv;

/**
 * Whether a preloader's ad has loaded.
 */
public interface AdvPreloadListener {
    void onAdLoaded();

    void onAdLoadFailed();
}
