/*
 * Opens an ad's deep link with a VIEW intent, and falls back to a download or to the jump URL when
 * the target app is missing or the intent cannot be started. Both fallbacks prefer the download
 * URL over the jump URL, and if neither is set the method returns without doing anything more.
 */
package com.dordevel.ffadsdk.Common.Util.AdClick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;

import click.ClickModel;

public class FFAdDeeplinkMgr {

    public static volatile FFAdDeeplinkMgr instance = null;

    public static FFAdDeeplinkMgr getInstance() {
        if (instance == null) {
            instance = new FFAdDeeplinkMgr();
        }
        return instance;
    }

    public void deepLink(Context context,ClickModel clickModel){
        // 防止apkName安装app被卸载之后跳转失败没有降级
        String apkName = clickModel.getPackageName();
        // The fallback runs only when a package name is given and that package is not installed;
        // with an empty package name the deep link is tried directly. If both URLs are empty here,
        // control still falls through to the deep-link attempt.
        if(!TextUtils.isEmpty(apkName) && !FileDownloadUtils.checkApkExist(context, apkName)){
            // 如果应用没有被安装
            if (!TextUtils.isEmpty(clickModel.getDownloadUrl())) {
                // 优先下载
                FFAdDownMgr.getInstance().down(context, clickModel, null);
                return;
            } else if (!TextUtils.isEmpty(clickModel.getJumpUrl())) {
                // 如果没有下载地址则去跳转下载
                FFAdJumpMgr.getInstance().jump(context,clickModel.getJumpUrl());
                return;
            }
        }

        try {
            Uri uri = Uri.parse(clickModel.getDeepLink());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(clickModel.getDownloadUrl())) {
                // 优先下载
                FFAdDownMgr.getInstance().down(context, clickModel, null);
            } else if (!TextUtils.isEmpty(clickModel.getJumpUrl())) {
                // 如果没有下载地址则去跳转下载
                FFAdJumpMgr.getInstance().jump(context,clickModel.getJumpUrl());
            }
        }
    }
}
