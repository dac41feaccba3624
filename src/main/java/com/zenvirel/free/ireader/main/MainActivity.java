/*
 * The screen built from layout activity_main. Its Companion object offers start, which opens this
 * screen from another activity.
 */
package com.zenvirel.free.ireader.main;

import android.app.Activity;
import android.content.Intent;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

/**
 * The app's main screen after the splash.
 */
public class MainActivity extends BaseActivity2 {
    /**
     * Callers use MainActivity.Companion.start(activity); the private constructor keeps this field
     * the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
