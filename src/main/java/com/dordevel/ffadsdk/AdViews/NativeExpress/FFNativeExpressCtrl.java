/*
 * Controller for info-flow template ads that supplies the base controller with ad items and turns
 * its errors into listener calls. getCurAdItem creates each item through FFNaTiveExpressFactory
 * and copies the feedback flag into it. errHandler runs the base handling first, then reports
 * status 0 as a load failure and status 1 as a render failure on the current item's view.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress;

import android.content.Context;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFNativeExpressCtrl extends BaseAdController {
    public FFNativeExpressListener expressListener;
    /**
     * Fixed at construction and applied to each item that getCurAdItem creates.
     */
    public boolean isShowFeedBack = false;

    public FFNativeExpressCtrl(Context context, FFNativeExpressListener nativeExpressListener,  boolean showFeedBack) {
        // Registers with the base controller under the "INFO_FLOW" type; the other two arguments
        // are fixed.
        super(context,"INFO_FLOW",false,null);
        expressListener = nativeExpressListener;
        isShowFeedBack = showFeedBack;
    }

    @Override
    public void errHandler(AdError2 adError2) {
        super.errHandler(adError2);
        // Other status values get only the base handling. The load-failure message carries only
        // the error code; for example, code 10007 gives "错误码：10007".
        switch (adError2.getStatus()) {
            case 0:
                if (expressListener != null)
                    expressListener.onADFaliedLoaded("错误码："+adError2.getCode());
                break;

            case 1:
                if (expressListener != null){
                    // The cast assumes curAdItem came from getCurAdItem.
                    FFNativeExpressAd  expressAd = (FFNativeExpressAd) curAdItem;
                    expressListener.onRenderFail(expressAd.getExpressView());
                }
                break;
        }
    }


    @Override
    public FFNativeExpressAd getCurAdItem(AdData2 adData){
        // A null result from the factory is returned unchanged, and the feedback flag is set only
        // on a real item.
        FFNativeExpressAd expressAd = FFNaTiveExpressFactory.getAd(context,appId,adId,adData,curIndex,expressListener);
        if (expressAd != null)
            expressAd.setShowFeedBack(isShowFeedBack);
        return expressAd;
    }

}
