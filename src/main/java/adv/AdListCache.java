/*
 * A process-wide singleton that loads the ad place list lazily from shared preferences as JSON on
 * the first getAdList. save writes the list back. Callers change the returned copy-on-write list
 * in place, then call save to persist it.
 */
package adv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvirel.free.ireader.App;
import com.zenvirel.free.ireader.model.AdvListBean;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's ad places as the reader API last listed them (PreloadTask), kept in the prefs
 * "ad_list" so that a new process starts with the last list.
 */
public final class AdListCache {
    public static final AdListCache INSTANCE = new AdListCache();

    private final List<AdvListBean> adList = new CopyOnWriteArrayList<>();

    /**
     * Set before the read, so the prefs are parsed at most once per process even when the list
     * stays empty.
     */
    private boolean loaded;

    private AdListCache() {
    }

    private SharedPreferences prefs() {
        return App.context.getSharedPreferences("ad_list", Context.MODE_PRIVATE);
    }

    public synchronized List<AdvListBean> getAdList() {
        if (!loaded) {
            loaded = true;
            // With nothing stored, the default "[]" parses to an empty array, so a first run
            // starts with no places.
            adList.addAll(Arrays.asList(new Gson().fromJson(prefs().getString("adList", "[]"), AdvListBean[].class)));
        }
        return adList;
    }

    /** Stores the list as it is now for the next process. */
    public void save() {
        prefs().edit().putString("adList", new Gson().toJson(adList)).apply();
    }
}
