/*
 * Routes an ad click by the click model's integer type: 1 notifies the listener and opens the jump
 * URL through FFAdJumpMgr, 2 passes everything to FFAdDownMgr, which decides when to notify, and 3
 * notifies and then hands off to FFAdDeeplinkMgr. Every listener here gets a null view, so it must
 * not rely on its argument. Unknown types are only logged.
 */
package com.dordevel.ffadsdk.Common.Util.AdClick;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import click.ClickModel;

public class FFAdClickMgr {
    public static volatile FFAdClickMgr instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static FFAdClickMgr getInstance() {
        if (instance == null) {
            instance = new FFAdClickMgr();
        }
        return instance;
    }

    public void click(Context context, ClickModel clickModel) {
        click(context, clickModel, null);
    }

    public void click(Context context, ClickModel clickModel, View.OnClickListener onClickListener) {
        switch (clickModel.getType()) {
            // 跳转落地页
            case 1:
                if (onClickListener != null){
                    onClickListener.onClick(null);
                }

                FFAdJumpMgr.getInstance().jump(context,clickModel);
                break;
            // 下载
            case 2:
                FFAdDownMgr.getInstance().down(context,clickModel,onClickListener);
                break;
            // 唤醒
            case 3:
                // 唤醒默认展示页面
                if (onClickListener != null){
                    onClickListener.onClick(null);
                }

                FFAdDeeplinkMgr.getInstance().deepLink(context,clickModel);
                break;
            default:
                FFAdLogger.e(clickModel.getType() + "广告类型不存在");
                break;
        }
    }

}
