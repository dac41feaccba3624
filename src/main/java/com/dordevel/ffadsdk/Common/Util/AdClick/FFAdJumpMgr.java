package com.dordevel.ffadsdk.Common.Util.AdClick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import router.JumpHelper;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import click.ClickModel;

public class FFAdJumpMgr {

    public static volatile FFAdJumpMgr instance = null;

    public static FFAdJumpMgr getInstance() {
        if (instance == null) {
            instance = new FFAdJumpMgr();
        }
        return instance;
    }

    public void jump(Context context,ClickModel clickModel) {
        // If the browser intent fails to start, the same URL falls back to the JumpHelper path.
        if("browser".equals(clickModel.getTarget())){
            try {
                Uri uri = Uri.parse(clickModel.getJumpUrl());
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e1) {
                FFAdLogger.e("ffadsdk inner jump" + e1.getMessage());
                jump(context, clickModel.getJumpUrl());
            }
        } else {
            jump(context,clickModel.getJumpUrl());
        }
    }

    public String jumpUrl = null;

    public boolean isInner = true;

    public void jump(Context context,String url) {
        // The URL is stored in the public field before the null checks, so the field holds the
        // last requested value even when nothing opens.
        jumpUrl = url;
        if (context == null)
            return;
        if (TextUtils.isEmpty(jumpUrl))
            return;

        // checkJumpByUrl returns false only after a game launch succeeds, so the URL is opened as
        // a page in every other case.
        if (checkJumpByUrl(jumpUrl, context)) {
            try {
                JumpHelper.openUrl(context, url);
            } catch (Exception e2) {
                FFAdLogger.w("ffadsdk inner jump" + "context == " + context + "jumpUrl == " + url);
            }
        }


    }

    private boolean checkJumpByUrl(String url, Context context) {
        int index = url.indexOf("#game://");
        FFAdLogger.d("index" + index);
        if (index != -1) {// 打开小游戏
            String h5url = url.substring(0, index);
            String gameUrl = url.substring(index + "#game://".length());
            FFAdLogger.d("gameUrl" + gameUrl);
            FFAdLogger.d("h5url" + h5url);

            String gameConfig[] = gameUrl.split("/");
            // At least three segments are needed; with fewer segments, or with no marker, the
            // method returns true and the URL opens normally.
            if(gameConfig.length > 2){
                try {
                    String appID = gameConfig[0];
                    String adID = gameConfig[1];
                    FFAdLogger.d("appId" + appID);
                    FFAdLogger.d("adId" + adID);
                    FFAdLogger.d("screenOrientation" + gameConfig[2]);

                    // 0 竖屏 1横屏
                    int orientation = 0;
                    // Any value other than "1", including "2", leaves the orientation at 0.
                    if(gameConfig[2].equals("2")){
                        orientation = 0;
                    }else if(gameConfig[2].equals("1")){
                        orientation = 1;
                    }

                    JumpHelper.launchGame(context, appID, adID, h5url, orientation);
                } catch (Exception e) {
                    FFAdLogger.e(e.getMessage());
                    return true;
                }
                return false;
            }
        }

        return true;
    }

}
