/*
 * Keeps a single process-wide wrapper around the private "tui_user" SharedPreferences, created
 * lazily from LionSDK's context. The setters write with commit() and return this, so calls can be
 * chained, and the getters pass their defaults straight through.
 */
package com.prilatia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilatia.ox.sdk.LionSDK;

public class UserPrefs {

    public static volatile UserPrefs instance;

    public SharedPreferences prefs;

    /**
     * Double-checked locking on the volatile field creates one instance. The first call needs
     * LionSDK.getContext() to supply a context.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    // Published only once its prefs are set, so no thread sees it half built.
                    UserPrefs built = new UserPrefs();
                    built.prefs = LionSDK.getContext()
                            .getSharedPreferences("tui_user", Context.MODE_PRIVATE);
                    instance = built;
                }
            }
        }
        return instance;
    }

    public UserPrefs putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously before the method returns, and its boolean result is
        // ignored.
        editor.commit();
        return this;
    }

    public UserPrefs putLong(String key, long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    public String getString(String key, String defvalue) {
        return prefs.getString(key, defvalue);
    }

    public long getLong(String key, long defvalue) {
        return prefs.getLong(key, defvalue);
    }
}
