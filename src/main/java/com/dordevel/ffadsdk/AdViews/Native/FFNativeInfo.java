/*
 * A mutable holder for one native ad's display material, passed in lists to adLoadSuccess and the
 * load listener. The fields are public and the accessors add no checks, so direct access and the
 * accessors are interchangeable.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import android.view.View;

import java.util.ArrayList;

public class FFNativeInfo {

    public String adId;
    /**
     * setUnionMaterial reads this: 2 uses the title plus kAdimgList, 1 uses the title plus
     * kAdImageUrl, and any other value records no material.
     */
    public int adType;
    /**
     * The three icon fields have no accessors and are reachable only directly.
     */
    public String kAdIconUrl;
    public int kAdIconWidth;
    public int kAdIconHeight;
    public String kAdTitle;
    public String kAdDesc;
    public String kAdTag;
    public String kAdImageUrl;
    public int kAdImageWidth;
    public int kAdImageHeight;
    /**
     * Iterated by setUnionMaterial when adType is 2, so it must be non-null in that case.
     */
    public ArrayList<String> kAdimgList;
    public View childView;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getkAdTitle() {
        return kAdTitle;
    }

    public void setkAdTitle(String kAdTitle) {
        this.kAdTitle = kAdTitle;
    }

    public String getkAdImageUrl() {
        return kAdImageUrl;
    }

    public void setkAdImageUrl(String kAdImageUrl) {
        this.kAdImageUrl = kAdImageUrl;
    }

    public int getkAdImageWidth() {
        return kAdImageWidth;
    }

    public void setkAdImageWidth(int kAdImageWidth) {
        this.kAdImageWidth = kAdImageWidth;
    }

    public int getkAdImageHeight() {
        return kAdImageHeight;
    }

    public void setkAdImageHeight(int kAdImageHeight) {
        this.kAdImageHeight = kAdImageHeight;
    }

    public ArrayList<String> getkAdimgList() {
        return kAdimgList;
    }

    public void setkAdimgList(ArrayList<String> kAdimgList) {
        this.kAdimgList = kAdimgList;
    }

    public String getkAdDesc() {
        return kAdDesc;
    }

    public void setkAdDesc(String kAdDesc) {
        this.kAdDesc = kAdDesc;
    }

    /**
     * The getter and setter say TagName but read and write kAdTag.
     */
    public String getkAdTagName() {
        return kAdTag;
    }

    public void setkAdTagName(String tag) {
        this.kAdTag = tag;
    }

    public View getChildView() {
        return childView;
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }
}
