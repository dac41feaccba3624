/*
 * Adds a second setup pass in onPostCreate, which the platform calls after onCreate has run
 * BaseActivity2's hooks. Both sets of hooks therefore run, and the Bundle version of initData
 * follows the plain one.
 */
package com.zenvirel.free.ireader.ui.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Screens that a push message can open. Once the screen is created (its views bound): initData, the
 * push message of the intent ("body") through onMessage, initListeners, then initPresenter.
 */
public abstract class BaseActivityUmeng extends BaseActivity2 {

    public void initData(Bundle savedInstanceState) {
    }

    public void initListeners() {
    }

    public void initPresenter() {
    }

    public void onMessage(Intent intent) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData(savedInstanceState);
        // Only an intent that carries a "body" extra reaches onMessage.
        if (getIntent().hasExtra("body")) {
            onMessage(getIntent());
        }
        initListeners();
        initPresenter();
    }
}
