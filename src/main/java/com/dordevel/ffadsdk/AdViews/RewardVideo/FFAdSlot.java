/*
 * Carries the settings for one reward video request: a media extra string, orientation, reward
 * amount and name, accepted image width and height, deep-link support and user ID. The constructor
 * is private, so slots come from the nested Builder. Its chained setters collect values, and build
 * copies every field into a new slot, so later builder changes don't touch slots already built.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

public class FFAdSlot {
    public String extra;
    /**
     * build always overwrites this 2 with Builder.orientation, so a built slot carries 0 unless
     * setOrientation was called.
     */
    public int orientation = 2;
    public int rewardAmount;
    public String rewardName;
    public int h;
    public int w;
    public boolean deep;
    public String userId;
    
    public int getImgAcceptedHeight() {
        return h;
    }
    
    public int getImgAcceptedWidth() {
        return w;
    }
    
    public String getMediaExtra() {
        return extra;
    }
    
    public int getOrientation() {
        return orientation;
    }
    
    public int getRewardAmount() {
        return rewardAmount;
    }
    
    public String getRewardName() {
        return rewardName;
    }
    
    public boolean isSupportDeepLink() {
        return deep;
    }

    public String getUserID() {
        return userId;
    }

    private FFAdSlot(){}

    static public class Builder{
        public boolean deep;
        public String extra;
        public int orientation;
        public int rewardAmount;
        public String rewardName;
        public int h;
        public int w;
        public String userId;

        public FFAdSlot.Builder setSupportDeepLink(boolean deep){
            this.deep = deep;
            return this;
        }

        public FFAdSlot.Builder setMediaExtra(String extra){
            this.extra = extra;
            return this;
        }

        public FFAdSlot.Builder setOrientation(int ori){
            this.orientation = ori;
            return this;
        }

        public FFAdSlot.Builder setRewardAmount(int rewardAmount){
            this.rewardAmount = rewardAmount;
            return this;
        }

        public FFAdSlot.Builder setRewardName(String rewardName){
            this.rewardName = rewardName;
            return this;
        }

        /**
         * Width comes first, then height: setImageAcceptedSize(640, 360) makes getImgAcceptedWidth
         * return 640 and getImgAcceptedHeight return 360.
         */
        public FFAdSlot.Builder setImageAcceptedSize(int w, int h){
            this.w = w;
            this.h = h;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Each call returns a fresh slot, so one builder can produce several slots.
         */
        public FFAdSlot build(){
            FFAdSlot ffAdSlot = new FFAdSlot();
            ffAdSlot.deep = this.deep;
            ffAdSlot.extra = this.extra;
            ffAdSlot.orientation = this.orientation;
            ffAdSlot.rewardAmount = this.rewardAmount;
            ffAdSlot.rewardName = this.rewardName;
            ffAdSlot.h = this.h;
            ffAdSlot.w = this.w;
            ffAdSlot.userId = this.userId;
            return ffAdSlot;
        }
    }
}
