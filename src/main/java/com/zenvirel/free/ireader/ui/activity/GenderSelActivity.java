/*
 * Shows the first-run layout and clears User's first-run flag as soon as it initialises.
 * Companion.start is the static way to open it from another activity.
 */
package com.zenvirel.free.ireader.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

/**
 * The first run's screen; once it has shown, later runs go to the main screen.
 */
public class GenderSelActivity extends BaseActivity2 {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, GenderSelActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_sel;
    }

    @Override
    public void init() {
        // Cleared in init rather than on a choice, so the flag is false even if the reader leaves
        // this screen at once.
        User.INSTANCE.setFirstRun(false);
    }
}
