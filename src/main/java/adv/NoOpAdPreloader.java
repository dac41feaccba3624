package adv;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Preloader that never loads or shows anything. isReady and isAdDisplayed always return false, and
 * getAdView returns null.
 */
public class NoOpAdPreloader implements AdPreloader {
    @fe.e_2()
    public AdvPreloadListener listener;
    
    @fe.e_2()
    public final AdvPreloadListener getListener() {
        return listener;
    }
    
    public final void setListener(@fe.e_2()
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
    
    @java.lang.Override()
    public void setAdvPreloadListener(@fe.e_2()
    AdvPreloadListener listener) {
        // The listener is stored but this class never calls it.
        this.listener = listener;
    }
    
    @java.lang.Override()
    public void showAd(@fe.d_2()
    FrameLayout container, @fe.d_2()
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
    @fe.e_2()
    public ViewGroup getAdView() {
        return null;
    }
    
    public NoOpAdPreloader() {
        super();
    }
}
