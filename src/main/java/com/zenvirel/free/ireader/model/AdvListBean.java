/*
 * Holds four strings about one ad place. They are set from outside as public fields and read back
 * by the getters, with no checks or defaults.
 */
package com.zenvirel.free.ireader.model;

/**
 * One ad place of the app as the reader API lists it: the place ("splash"...), the network that
 * serves it (GDT, TTAD, BDAD, DORDEVEL) and the app's ids there.
 */
public class AdvListBean {
    public String position;
    public String adType;
    public String appId;
    public String codeId;

    public String getPosition() {
        return position;
    }

    public String getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }
}
