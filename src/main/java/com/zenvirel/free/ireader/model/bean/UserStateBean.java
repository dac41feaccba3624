/*
 * Read by User.syncToServer, which copies noAd into ApiConfig for the run.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * The reader API's answer to a user sync: whether this reader sees ads.
 */
public class UserStateBean {
    public boolean noAd;

    public boolean isNoAd() {
        return noAd;
    }
}
