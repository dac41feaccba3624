/*
 * Keeps a pool of native ads for a list. requestAd starts one FFNativeManager per slot id and
 * queues the first ad each one returns, in arrival order. Ads leave the queue through the getAd
 * overloads: from the head, by slot id, or by list position. For a position, the first ad handed
 * out is remembered in adMap, so the same row keeps the same ad. showAd delegates to the ad's own
 * manager, while resume and destroy act on the managers of ads still queued.
 */
package com.dordevel.ffadsdk.AdViews.NativeList;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeManager;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FFNativeListManager {

    /**
     * A first-in, first-out queue filled asynchronously by requestAd callbacks; every getAd
     * overload removes from it.
     */
    public ArrayList<FFNativeFeedInfo> adList = new ArrayList<>();
    /**
     * 按列表位置保存已分配的广告
     */
    public HashMap<Integer, FFNativeFeedInfo> adMap = new HashMap<>();

    public void destroy() {
        for (int i = 0; i < adList.size(); i++) {
            adList.get(i).getNativeManager().destroy();
        }

        adList.clear();
        adMap.clear();
    }

    public void resume() {
        for (int i = 0; i < adList.size(); i++) {
            adList.get(i).getNativeManager().resume();
        }
    }

    public FFNativeFeedInfo getAd(){
        if(!adList.isEmpty()){
            // Removes and returns the head, so a queued ad is handed out once.
            return adList.remove(0);
        }

        return null;
    }

    public FFNativeFeedInfo getAd(String slotId){
        // The first queued ad of that slot.
        for(int i = 0; i < adList.size(); i++){
            // slotId must not be null, since equals is called on it; it is matched against the ad
            // info's id.
            if(slotId.equals(adList.get(i).getFfNativeInfo().getAdId())){
                return adList.remove(i);
            }
        }

        return null;
    }

    /**
     * 取指定位置的广告，首次取时从队列中分配
     */
    public FFNativeFeedInfo getAd(int postion){
        // Example: with queue [A, B], getAd(3) stores and returns A, a second getAd(3) returns A
        // again, getAd(5) returns B, and getAd(7) returns null.
        if(adMap.get(postion) != null){
            return adMap.get(postion);
        } else {
            FFNativeFeedInfo nativeFeedInfo = getAd();
            // A null result is not cached, so a later call for the same position tries the queue
            // again.
            if(nativeFeedInfo != null){
                adMap.put(postion,nativeFeedInfo);
            }

            return nativeFeedInfo;
        }
    }

    /**
     * 开始请求广告
     */
    public void requestAd(Context context, String appId, String[] slotIds){
        for(int i = 0;i < slotIds.length; i++){
            // Each slot gets its own manager, and the listener captures it so the queued entry can
            // reach it later.
            final FFNativeManager nativeManager = new FFNativeManager(context);
            nativeManager.requestAd(context,appId,slotIds[i],new FFNativeLoadListener() {
                @Override
                public void onNativeAdReceived(ArrayList<FFNativeInfo> ffNativeInfo) {
                    // Only the first received ad is kept; failures and download status changes are
                    // ignored.
                    if(!ffNativeInfo.isEmpty()){
                        FFNativeFeedInfo feedInfo = new FFNativeFeedInfo(nativeManager,ffNativeInfo.get(0));
                        adList.add(feedInfo);
                    }
                }

                @Override
                public void onNativeAdReceiveFailed(String error) {
                }

                @Override
                public void onDownloadStatusChange(int status) {
                }
            },true);
        }
    }

    /**
     * Showing goes through the manager that loaded the ad, as stored in FFNativeFeedInfo.
     */
    public void showAd(FFNativeManager nativeManager, FFNativeViewContainer view, List<View> clickViews, FFNativeShowListener showListener){
        nativeManager.showAd(view,clickViews, showListener);
    }
}
