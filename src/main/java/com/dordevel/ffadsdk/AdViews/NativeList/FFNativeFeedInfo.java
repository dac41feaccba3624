/*
 * Pairs a loaded native ad's info with the FFNativeManager that loaded it, so list code can later
 * show, resume or destroy the ad through that manager.
 */
package com.dordevel.ffadsdk.AdViews.NativeList;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeManager;

public class FFNativeFeedInfo {
    public FFNativeManager nativeManager;

    public FFNativeInfo ffNativeInfo;

    public FFNativeFeedInfo(FFNativeManager nativeManager, FFNativeInfo ffNativeInfo) {
        this.nativeManager = nativeManager;
        this.ffNativeInfo = ffNativeInfo;
    }

    public FFNativeManager getNativeManager() {
        return nativeManager;
    }

    public FFNativeInfo getFfNativeInfo() {
        return ffNativeInfo;
    }
}
