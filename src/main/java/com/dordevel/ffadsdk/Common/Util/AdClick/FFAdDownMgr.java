/*
 * Handles a download-type ad click. If the package is already installed it launches that app, if
 * there is no download URL it falls back to the jump URL, and otherwise it downloads the file and
 * hands the result to the installer. On a mobile network the download can first wait for a
 * confirmation dialog, depending on the AlertNoWifi flag. The optional click listener fires on
 * each path that goes ahead; on the dialog path it fires only after the user confirms.
 */
package com.dordevel.ffadsdk.Common.Util.AdClick;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;
import com.dordevel.ffadsdk.FFCore.R;

import callback.HttpCallback;

import click.ClickModel;

import app.http.AdRequestHelper;
import app.http.NetworkChecker;

import java.io.File;

public class FFAdDownMgr {

    public static volatile FFAdDownMgr instance = null;

    public static FFAdDownMgr getInstance() {
        if (instance == null) {
            instance = new FFAdDownMgr();
        }
        return instance;
    }

    /**
     * When true, a mobile-network connection makes down() ask for confirmation before downloading;
     * the setting applies to every later call on the shared instance.
     */
    public boolean AlertNoWifi = true;

    public void setAlertNoWifi(boolean alertNoWifi) {
        AlertNoWifi = alertNoWifi;
    }

    private void startDownFile(final Context context, final ClickModel clickModel) {
        String url = clickModel.getDownloadUrl();
        String title = clickModel.getTitle();

        // A URL that is already downloading only shows a toast, including the title when there is
        // one, and starts no second download.
        if (AdRequestHelper.isDownloading(url)) {
            String showToastString = TextUtils.isEmpty(title) ? "正在下载..." : "正在下载" + title;
            Toast.makeText(context, showToastString, Toast.LENGTH_LONG).show();
            return;
        } else {
            Toast.makeText(context, "开始下载...", Toast.LENGTH_LONG)
                    .show();
        }

        AdRequestHelper.downloadFile(context, url, new HttpCallback<File>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish(File response) {
                // A null file leaves nothing to install, so the callback stops here.
                if (response == null ) {
                    return;
                }
                FileDownloadUtils.installApk(context, response);
            }
        });
    }

    public void down(final Context context, final ClickModel clickModel, final View.OnClickListener onClickListener){
        // 应用已经安装执行普通打开
        String apkName = clickModel.getPackageName();

        if(!TextUtils.isEmpty(apkName) && FileDownloadUtils.checkApkExist(context, apkName)){
            PackageManager packageManager = context.getPackageManager();
            Intent appIntent = packageManager.getLaunchIntentForPackage(apkName);

            // If the package is installed but has no launch intent, control falls through to the
            // download path below.
            if (null != appIntent) {
                if (onClickListener != null){
                    onClickListener.onClick(null);
                }

                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(appIntent);
                return;
            }
        }

        // 没有下载地址
        if (TextUtils.isEmpty(clickModel.getDownloadUrl())) {
            if (onClickListener != null){
                onClickListener.onClick(null);
            }

            // The jump happens only when a jump URL exists, but the error is logged and the method
            // returns either way.
            if (!TextUtils.isEmpty(clickModel.getJumpUrl())) {
                FFAdJumpMgr.getInstance().jump(context,clickModel);
            }

            FFAdLogger.e("发生错误，下载地址为null");
            return;
        }

        // 判断是否需要提示非wifi
        if (AlertNoWifi && NetworkChecker.isMobileNetwork(context)) {
            FileDownloadUtils.showNetWorkNotWifiDialog(context, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only the OK button starts the download and fires the listener; any other
                    // choice does nothing.
                    if (which == R.id.dialog_ok) {
                        startDownFile(context,clickModel);
                        if (onClickListener != null){
                            onClickListener.onClick(null);
                        }
                    }
                }
            });
        } else {
            if (onClickListener != null){
                onClickListener.onClick(null);
            }

            startDownFile(context,clickModel);
        }
    }
}
