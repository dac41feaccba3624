/*
 * Receives the loaded native ads as a list, a failure reason, or a download status change given as
 * an integer.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import java.util.ArrayList;

/**
 * The result of a native ad request: the ads to render, or why there is none.
 */
public interface FFNativeLoadListener {
    void onNativeAdReceived(ArrayList<FFNativeInfo> nativeAds);

    void onNativeAdReceiveFailed(String reason);

    void onDownloadStatusChange(int status);
}
