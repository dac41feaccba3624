/*
 * Keeps a single process-wide instance bound to a SharedPreferences file, and purges entries whose
 * JSON value has an expired_time, in milliseconds, earlier than the current time.
 */
package viewability;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Set;

public class DataCacheManager {
    public static volatile DataCacheManager instance;
    public Context context;

    public DataCacheManager(Context context) {
        if (context == null) {
            throw new NullPointerException(
                    "IMDataCacheManager context can`t be null!");
        }
        this.context = context;
    }

    /**
     * Uses double-checked locking on the volatile field; only the context from the first call is
     * kept, and later contexts are ignored.
     */
    public static DataCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager(context);
                }
            }
        }
        return instance;
    }
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("mma.viewabilityjs.data",
                Context.MODE_PRIVATE);
    }

    private synchronized void removeKey(String key) {
        try {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove(key);
            // commit writes synchronously, so a removed key is gone from disk before clearExpired
            // continues.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void clearExpired() {
        try {
            SharedPreferences preferences = getPreferences();
            Set<String> keys = preferences.getAll().keySet();
            // Any failure, such as a value that is not valid JSON or lacks expired_time, ends the
            // whole pass, so keys after it are not checked; empty values are skipped.
            for (String key : keys) {
                String data = preferences.getString(key, "");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject obj = new JSONObject(data);
                    long expiredTime = obj.getLong("expired_time");
                    if (expiredTime < System.currentTimeMillis()) {
                        removeKey(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
