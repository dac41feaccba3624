/*
 * Hosts a single fragment whose class name arrives in the launch intent's "targetname" extra,
 * creating it by reflection and placing it in the default container. The "enableback" extra is
 * read once in onCreate and decides whether Back is honoured; both onBackPressed and onKeyDown
 * check it.
 */
package com.dordevel.ffadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.dordevel.ffadsdk.FFCore.R;

public class FFAdActivity  extends FragmentActivity {

    /**
     * Defaults to true, so an activity launched without a targetname extra keeps normal Back
     * handling.
     */
    public boolean enableBack=true;

    @Override
    public void onBackPressed() {
        if(enableBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_container);
        Intent intent = getIntent();
        // Without the extra the activity shows only the empty container layout.
        if(intent==null||!intent.hasExtra("targetname")){
            return;
        }
        String targetname = intent.getStringExtra("targetname");
        enableBack = intent.getBooleanExtra("enableback", true);
        FragmentManager management = getSupportFragmentManager();
        FragmentTransaction transaction = management.beginTransaction();
        Fragment fragment = Fragment.instantiate(this, targetname);
        transaction.replace(R.id.defaultcontainer,fragment).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key event, as well as skipping super in onBackPressed, blocks Back on both
        // paths while enableBack is false.
        if(!enableBack&&keyCode== KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
