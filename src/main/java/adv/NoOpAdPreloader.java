/*
 * Preloader that never loads or shows anything. It reports neither ready nor displayed, returns no
 * ad view, and only stores the listener it is given.
 */
package adv;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NoOpAdPreloader implements AdPreloader {
    @org.jetbrains.annotations.Nullable()
    public AdvPreloadListener listener;
    
    @org.jetbrains.annotations.Nullable()
    public final AdvPreloadListener getListener() {
        return listener;
    }
    
    public final void setListener(@org.jetbrains.annotations.Nullable()
    AdvPreloadListener listener) {
        this.listener = listener;
    }
    
    @java.lang.Override()
    public void loadAd() {
    }
    
    @java.lang.Override()
    public boolean isReady() {
        return false;
    }
    
    /**
     * This writes the same field as setListener; either setter replaces the stored listener, and
     * null is accepted.
     */
    @java.lang.Override()
    public void setAdvPreloadListener(@org.jetbrains.annotations.Nullable()
    AdvPreloadListener listener) {
        this.listener = listener;
    }
    
    /**
     * The body is empty, so this class never calls the callback's onShow or onDismiss and the
     * container stays untouched.
     */
    @java.lang.Override()
    public void showAd(@org.jetbrains.annotations.NotNull()
    FrameLayout container, @org.jetbrains.annotations.NotNull()
    AdDisplayAdapter callback) {
    }
    
    @java.lang.Override()
    public boolean isAdDisplayed() {
        return false;
    }
    
    @java.lang.Override()
    public void destroy() {
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public ViewGroup getAdView() {
        return null;
    }
    
    public NoOpAdPreloader() {
        super();
    }
}
