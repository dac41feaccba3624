package adv;

import android.app.Activity;

import java.util.ArrayList;

public final class AdPreloaderPool {
    public ArrayList<AdPreloader> preloaders;
    @fe.d_2()
    public Activity activity;
    
    public AdPreloaderPool(@fe.d_2()
    Activity activity) {
        super();
        this.activity = activity;
        this.preloaders = new ArrayList<>();
    }
    
    @fe.d_2()
    public final Activity getActivity() {
        return activity;
    }
    
    public final void setActivity(@fe.d_2()
    Activity activity) {
        this.activity = activity;
    }
    
    /**
     * 重新填充广告池
     */
    public final void refill() {
        // Old loaders are dropped without destroy; call destroyAll first if they must be released.
        preloaders.clear();
        DefaultAdPreloader preloader = new DefaultAdPreloader(activity);
        // Loading starts as soon as the loader is created, before anyone takes it.
        preloader.loadAd();
        preloaders.add(preloader);
    }
    
    /**
     * 取走
     */
    @fe.e_2()
    public final AdPreloader takeLoader() {
        if (preloaders.size() == 0) {
            return null;
        }
        AdPreloader loader = preloaders.get(0);
        if (loader != null) {
            // Taking removes the loader, so the pool stays empty until refill or ensureLoader
            // runs.
            preloaders.remove(loader);
            return loader;
        }
        return null;
    }
    
    /**
     * 保证池里一直都有广告
     */
    public final void ensureLoader() {
        // Adds only when empty, so repeated calls never stack extra loaders.
        if (preloaders.size() == 0) {
            DefaultAdPreloader preloader = new DefaultAdPreloader(activity);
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
        preloaders.clear();
    }
}
