/*
 * Sets the static instance and context, then initialises the ad SDK; both fields stay null until
 * onCreate runs.
 */
package com.zenvirel.free.ireader;

import android.app.Application;
import android.content.Context;

import com.dordevel.ffadsdk.FFAdInitConfig;

public class App extends Application {
    public static Context context;
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        FFAdInitConfig.init(this, "88");
    }
}
