/*
 * Base class for template-rendered info-flow ads. Subclasses fill expressBean from their provider,
 * then createAdView builds an FFNativeExpress view from it and links the view back to this item.
 * The call* methods forward lifecycle events to the FFNativeExpressListener and return early once
 * the listener is null or the item is cleared; all except callAdLoaded also skip when expressView
 * is null. expressView is the shared state: it must be created before the notifications are
 * useful, and destroy releases it.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Layout.FFNativeExpress;
import com.dordevel.ffadsdk.AdViews.NativeExpress.bean.FFNativeExpressBean;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import java.net.URLEncoder;
import java.util.ArrayList;

import ad.core.AdItem;

import ad.data.AdData2;

public abstract class FFNativeExpressAd extends AdItem {
    public FFNativeExpress expressView;
    public FFNativeExpressListener expressListener;
    public FFNativeExpressBean expressBean;

    /**
     * Reused across callAdLoaded calls and cleared and refilled each time, so the listener always
     * receives a one-element list.
     */
    public ArrayList<FFNativeExpress> nativeExpressesList;

    /**
     * Read only in createAdView, where its negation is passed to setAdShowListener; this class
     * never sets it to true.
     */
    public boolean hasAdExposure = false;
    /**
     * Copied into each new view in createAdView, so setShowFeedBack must be called before
     * createAdView to take effect.
     */
    public boolean isShowFeedBack = false;

    public FFNativeExpressAd(Context context, int curIndex,String appId,String adId, AdData2 adData, FFNativeExpressListener listener){
        super(context, curIndex,appId,adId,adData);
        expressListener = listener;
        expressBean = new FFNativeExpressBean();
    }

    /**
     * 创建渲染广告
     */
    public void createAdView(){
        expressView = new FFNativeExpress(context);
        // Views for data with a union block are flagged and given the source string; data without
        // one leaves those view settings untouched.
        if (adData.getUnion() != null){
            expressView.setUNION(true);
            expressView.setSource(adData.getUnion().getSource());
        }
        expressView.isShowFeedBack = isShowFeedBack;
        // A show report only counts exposure here, and the listener's onADExposure is sent
        // separately through callAdExposure. A close report goes straight to callAdClose.
        expressView.setAdShowListener(new FFAdView.AdShowListener() {
            @Override
            public void adShow() {
                adExposure();
            }

            @Override
            public void adClose() {
                callAdClose();
            }
        },!hasAdExposure);

        // expressBean must already be filled before this call, because the view renders from its
        // current contents.
        expressView.renderAdView(expressBean); //这里调用渲染 bean的渲染
        expressView.setFFAdItem(this);
    }
    /**
     * 获取渲染的OBJ
     */
    public FFNativeExpress getExpressView(){
        return expressView;
    }


    /**
     * 通知加载成功，回调onADLoaded
     */
    public void callAdLoaded() {
        if (expressListener== null || isClear) {
            return;
        }
        // The list is created on first use and reused after that.
        if(nativeExpressesList == null){
            nativeExpressesList  = new ArrayList<>();
        } else{
            nativeExpressesList.clear();
        }
        nativeExpressesList.add(expressView);
        // Exceptions thrown by the app's onADLoaded are caught and logged so they do not propagate
        // back into the loading code.
        try {
            expressListener.onADLoaded(nativeExpressesList);
        }catch (Exception e){
            FFAdLogger.w(e.getMessage());
        }
    }

    /**
     * 渲染广告
     */
    public abstract void render();

    /**
     * 通知渲染成功，回调onRenderSuccess
     */
    public void callAdRenderSuccess() {
        if (expressListener== null || isClear)
            return;

        if (expressView != null)
            expressListener.onRenderSuccess(expressView);

    }

    /**
     * 通知曝光，回调onADExposure
     */
    public void callAdExposure() {

        if (expressListener== null || isClear)
            return;

        if (expressView != null)
            expressListener.onADExposure(expressView);
    }

    /**
     * 点击后记录onADClicked() 方法调用
     */
    public void callAdClick(){
        if (expressListener == null || isClear) {
            return;
        }

        if (expressView != null)
            expressListener.onADClicked(expressView);

    }

    public void callAdClose(){
        if (expressListener == null || isClear) {
            return;
        }
        if (expressView != null){
            // As in callAdLoaded, exceptions from the app's close handler are logged rather than
            // propagated.
            try {
                expressListener.onADClosed(expressView);
            }catch (Exception e){
                FFAdLogger.w(e.getMessage());
            }

        }

    }

    @Override
    public void destroy(){
        super.destroy();

        // The view is destroyed and dropped after the base cleanup, so later call* methods that
        // check expressView skip the listener.
        if (expressView != null){
            expressView.destroy();
            expressView = null;
        }

    }

    /**
     * 渠道广告时，以标题和图片设置物料
     */
    public void setAdMaterial(){

        // Material is recorded only for union ads (source type 1) with at least one image. It is
        // the title followed by each image URL, comma-joined and then URL-encoded; for example,
        // title T with images a and b gives "T,a,b" before encoding.
        if (expressBean.getImgList() != null && expressBean.getImgList().size() > 0 && adData.getSourceType() == 1){

                ArrayList imgArray = new ArrayList();
                imgArray.add(expressBean.getTitle());
                for (int i=0; i<expressBean.getImgList().size(); i++) {
                    imgArray.add(expressBean.getImgList().get(i));
                }
                String response = URLEncoder.encode(FFAdiTools.componentsJoinedByString(imgArray, ","));
                setAdMaterial(response);
        }
    }

    /**
     * 是否显示模板上的反馈入口
     */
    public void setShowFeedBack(boolean showFeedBack){
        isShowFeedBack = showFeedBack;
    }


    public FFNativeExpress getNativeExpress(){
        return expressView;
    }

}
