/*
 * Declares only nested holders: ListBean groups NowBean, which carries one withdrawable amount as
 * text.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * The withdrawal amounts on offer.
 */
public class DrawCashGoodsBean {

    public static class ListBean {

        /** An amount that can be withdrawn now. */
        public static class NowBean {
            public String cash;

            public String getCash() {
                return cash;
            }
        }
    }
}
