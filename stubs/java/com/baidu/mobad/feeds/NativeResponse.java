package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Baidu ad SDK (not served): one native ad; the app records its impression and
 * clicks.
 */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    boolean isAdAvailable(Context context);

    void recordImpression(View view);

    void handleClick(View view);
}
