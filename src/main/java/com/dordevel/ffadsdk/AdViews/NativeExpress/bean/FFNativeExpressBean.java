/*
 * Holds an express ad's style, title, image URLs, tag text and the view to render; the InMobi
 * express ad sets the tag text and the child view.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.bean;

import android.view.View;

import java.util.ArrayList;

public class FFNativeExpressBean {
    //view样式
    public String adStyle;
    //标题
    public String title;

    //图片地址
    public ArrayList<String> imgList;

    //标签文字
    public String iconText;

    //渲染view
    public View childView;

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public View getChildView() {
        return childView;
    }

    /**
     * Receives the InMobi container before its children exist; they are added later in render.
     */
    public void setChildView(View childView) {
        this.childView = childView;
    }

    public String getIconText() {
        return iconText;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public String getTitle() {
        return title;
    }
}
