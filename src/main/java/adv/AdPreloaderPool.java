/*
 * Keeps ad preloaders for one activity. refill and ensureLoader each create a native preloader,
 * start its load right away and store it, so an ad can be loading before it is needed. takeLoader
 * hands out the first stored preloader and removes it from the pool. destroyAll destroys every
 * preloader still held and empties the list.
 */
package adv;

import android.app.Activity;

import java.util.ArrayList;

public final class AdPreloaderPool {
    public ArrayList<AdPreloader> preloaders;
    @org.jetbrains.annotations.NotNull()
    public Activity activity;
    
    public AdPreloaderPool(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        super();
        this.activity = activity;
        this.preloaders = new ArrayList<>();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Activity getActivity() {
        return activity;
    }
    
    public final void setActivity(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        this.activity = activity;
    }
    
    /**
     * 重新填充广告池
     */
    public final void refill() {
        // Old entries are dropped without being destroyed, and then a fresh load starts.
        preloaders.clear();
        DordevelNativeAdvPreloader preloader = new DordevelNativeAdvPreloader(activity);
        preloader.loadAd();
        preloaders.add(preloader);
    }
    
    /**
     * 取走
     */
    @org.jetbrains.annotations.Nullable()
    public final AdPreloader takeLoader() {
        if (preloaders.size() == 0) {
            return null;
        }
        // Once removed, this preloader is no longer reached by destroyAll, so whoever takes it
        // handles its cleanup.
        AdPreloader loader = preloaders.get(0);
        if (loader != null) {
            preloaders.remove(loader);
            return loader;
        }
        return null;
    }
    
    /**
     * 保证池里一直都有广告
     */
    public final void ensureLoader() {
        // A new load starts only when the pool is empty, so repeated calls don't start duplicate
        // loads.
        if (preloaders.size() == 0) {
            DordevelNativeAdvPreloader preloader = new DordevelNativeAdvPreloader(activity);
            preloader.loadAd();
            preloaders.add(preloader);
        }
    }
    
    /**
     * 销毁所有广告
     */
    public final void destroyAll() {
        for (AdPreloader loader : preloaders) {
            loader.destroy();
        }
        // Clearing after destroying lets a later ensureLoader or refill start a fresh load.
        preloaders.clear();
    }
}
