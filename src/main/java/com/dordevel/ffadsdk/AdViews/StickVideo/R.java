package com.dordevel.ffadsdk.AdViews.StickVideo;

/**
 * 贴片视频R类
 */
public final class R {

}
