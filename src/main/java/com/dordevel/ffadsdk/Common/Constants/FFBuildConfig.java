/*
 * Assembles the SDK version string and the HTTP endpoints the SDK calls. Each URL method builds a
 * new string on every call and picks the scheme from isUseHttps. Only BaseUrl also carries the
 * version and the optional platform list.
 */
package com.dordevel.ffadsdk.Common.Constants;

public final  class FFBuildConfig {
    //版本
    public static final String sdkver = "and3.1.0";
    public static String supportPlatform = "";
    /**
     * Replaces any earlier value instead of appending to it. BaseUrl reads it on each call, so it
     * must be set before the request URL is built. With the default empty string, no deliverysdks
     * parameter is added.
     */
    public static void setSupportPlatform(String platforms) {
        supportPlatform = "&deliverysdks=".concat(platforms);
    }


    //DEBUG
    public static final boolean isDebug = false;
    public static final boolean isUseHttps = true;

    //request address
    public static String BaseUrl() {
        return (isUseHttps ? "https" : "http").concat("://ad.sdkhost.example/r?sdkver=").concat(sdkver).concat(supportPlatform);
    }
    public static String RegBaseUrl() {
        return (isUseHttps ? "https" : "http")+"://log.sdkhost.example/LogReceiver/ffsavelog";
    }
    public static String informationCallbackUrl() {
        return (isUseHttps ? "https" : "http")+"://ad.sdkhost.example/news/req";
    }
    public static String informationUrl() {
        return (isUseHttps ? "https" : "http")+"://news.sdkhost.example/preNewsTest";
    }
    public static String registerUrl() {
        return (isUseHttps ? "https" : "http")+"://user.sdkhost.example/api/user/register";
    }

    public static String reportErrorLog(){
        return (isUseHttps ? "https" : "http")+"://ad.sdkhost.example/errmsg";
    }

    public static String reportMaterial(){
        return (isUseHttps ? "https" : "http")+"://ad.sdkhost.example/call";
    }

}
