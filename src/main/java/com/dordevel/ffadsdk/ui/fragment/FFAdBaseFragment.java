/*
 * Base for the SDK's fragments. onCreate hands the hosting activity's intent to parseArguments,
 * onCreateView builds the layout through createView, and a main-looper Handler sends posted
 * messages to the subclass's handleMessage. Because parseArguments runs in onCreate before
 * createView, fields read from the intent are already set when the view is built. Pending messages
 * are dropped in onDestroy.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

public abstract class FFAdBaseFragment extends Fragment {

    public Activity activity;
    public View rootView;
    public Handler handler;
    public final String tag = "BaseFragment";

    /**
     * The handler exists from construction, so messages can be posted from any thread even before
     * onCreate; they are always delivered on the main thread.
     */
    public FFAdBaseFragment() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                FFAdBaseFragment.this.handleMessage(msg);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Arguments come from the activity's intent, not from the fragment's own arguments bundle.
        Intent intent = this.activity.getIntent();
        parseArguments(intent);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = createView();
        } catch (Exception e) {
            FFAdLogger.e(tag, e);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message and callback so none reaches handleMessage after
        // destruction.
        getHandler().removeCallbacksAndMessages(null);
    }

    public String getStringSafe(int resId) {
        // Returns an empty string while detached instead of calling getString without a host.
        if (getActivity() == null) {
            return "";
        }
        return super.getString(resId);
    }

    public String getFormattedStringSafe(int resId, Object... formatArgs) {
        if (getActivity() == null) {
            return "";
        }
        return super.getString(resId, formatArgs);
    }

    public void parseArguments(Intent intent) {
    }

    public abstract View createView();

    public abstract void handleMessage(Message msg);

    public Handler getHandler() {
        return handler;
    }
}
