/*
 * Holds one page of withdrawal records in a list that starts empty, each record a ListBean whose
 * values are all text.
 */
package com.zenvirel.free.ireader.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the reader's withdrawal records.
 */
public class DrawRecordBean {
    public List<ListBean> list = new ArrayList<>();

    /**
     * Returns the list itself, so a caller's changes show here.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One withdrawal: method, times (epoch seconds as text), amount and status ("1" submitted, "2" paid).
     */
    public static class ListBean {
        public String pay_name;
        /**
         * Epoch seconds, as is plan_time, so multiply by 1000 before passing them to Java's
         * millisecond time APIs.
         */
        public String create_time;
        public String plan_time;
        public String cash;
        /**
         * Text, so compare it with the codes as strings, not as ints.
         */
        public String status;

        public String getPay_name() {
            return pay_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPlan_time() {
            return plan_time;
        }

        public String getCash() {
            return cash;
        }

        public String getStatus() {
            return status;
        }
    }
}
