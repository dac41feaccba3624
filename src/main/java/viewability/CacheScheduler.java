/*
 * Sets up an empty map and a one-thread scheduled executor, and at construction synchronously
 * purges expired entries through DataCacheManager; initialized stays false.
 */
package viewability;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final  class CacheScheduler {
    public Context context;
    public HashMap<String, Object> cache;
    public ScheduledExecutorService executor = null;
    public boolean initialized = false;

    public CacheScheduler(Context ctx) {
        this.context = ctx;
        cache = new HashMap<String, Object>();
        executor = Executors.newScheduledThreadPool(1);
        DataCacheManager.getInstance(context).clearExpired();
        initialized = false;
    }
}
