package com.zenvirel.free.ireader;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    public static Context context;
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
