/*
 * Mutable data holder that pairs one Strategy with a list of AdsInfoItem entries, where each entry
 * has string fields plus two ints named like those in Strategy. All fields are public and also
 * have plain getters and setters, so both routes read and write the same value, and nothing is
 * validated. Unset ints default to 0 and unset references to null.
 */
package com.zenvirel.free.ireader.model.bean;

import java.util.List;

public class AdsInfo {

    public Strategy strategy;
    /**
     * Null until set. getData returns this same list reference, so changes a caller makes to that
     * list show up here.
     */
    public List<AdsInfoItem> data;

    public List<AdsInfoItem> getData() {
        return data;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setData(List<AdsInfoItem> data) {
        this.data = data;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing AdsInfo; code outside must
     * write outerInstance.new AdsInfoItem() to create one.
     */
    public class AdsInfoItem {

        public String id;
        public String img;
        public String link;
        public String title;
        public String location;
        /**
         * These two ints repeat the names used in Strategy. Nothing here links an item's values to
         * the strategy's, and no range is checked, so 0 or negative values pass through unchanged.
         */
        public int ad_show_times_everyday;
        public int ad_show_intv;

        public int getAd_show_intv() {
            return ad_show_intv;
        }

        public int getAd_show_times_everyday() {
            return ad_show_times_everyday;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getLocation() {
            return location;
        }

        public String getTitle() {
            return title;
        }

        public void setAd_show_intv(int ad_show_intv) {
            this.ad_show_intv = ad_show_intv;
        }

        public void setAd_show_times_everyday(int ad_show_times_everyday) {
            this.ad_show_times_everyday = ad_show_times_everyday;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Also a non-static inner class that needs an enclosing AdsInfo instance. It has no relation
     * to getStrategy until setStrategy stores an instance in the field.
     */
    public class Strategy {

        public int ad_show_times_everyday;
        public int ad_show_intv;

        public int getAd_show_intv() {
            return ad_show_intv;
        }

        public int getAd_show_times_everyday() {
            return ad_show_times_everyday;
        }

        public void setAd_show_intv(int ad_show_intv) {
            this.ad_show_intv = ad_show_intv;
        }

        public void setAd_show_times_everyday(int ad_show_times_everyday) {
            this.ad_show_times_everyday = ad_show_times_everyday;
        }
    }
}
