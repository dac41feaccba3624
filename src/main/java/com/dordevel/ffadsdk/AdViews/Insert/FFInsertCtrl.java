package com.dordevel.ffadsdk.AdViews.Insert;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import ad.core.BaseAdController;
import ad.data.AdData2;

public class FFInsertCtrl extends BaseAdController {

    public FFInsertListener insertListener;

    public FFInsertCtrl(Context context, FFInsertListener insertListener) {
        super(context, "TABLE_SCREEN", false, null);
        this.insertListener = insertListener;
    }

    @Override
    public void errHandler(AdError2 adError2) {
        super.errHandler(adError2);
        // A load error (status 0) or a failed render (TYPE_RETRY) reaches the listener. Errors
        // with any other status are handled by the base class alone.
        if ((adError2.getStatus() == AdError2.TYPE_NONE || adError2.getStatus() == AdError2.TYPE_RETRY) && insertListener != null) {
            insertListener.onAdFailedReceived("错误码：" + adError2.getCode());
        }
    }

    public void showAd(Activity activity) {
        // Does nothing until an ad item exists. curAdItem must be an FFInsertAd, which is what
        // getCurAdItem produces.
        if (curAdItem != null) {
            FFInsertAd insertAd = (FFInsertAd) curAdItem;
            insertAd.showAd(activity);
        }
    }

    @Override
    public FFInsertAd getCurAdItem(AdData2 adData) {
        return FFInsertFactory.getAd(context, appId, adId, adData, curIndex, insertListener);
    }
}
