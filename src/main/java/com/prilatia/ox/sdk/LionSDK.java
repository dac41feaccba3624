/*
 * Gives callers App.context, which stays null until App.onCreate has run.
 */
package com.prilatia.ox.sdk;

import com.zenvirel.free.ireader.App;

import android.content.Context;

/**
 * The prefs helper's context: the application's.
 */
public final class LionSDK {
    private LionSDK() {
    }

    public static Context getContext() {
        return App.context;
    }
}
