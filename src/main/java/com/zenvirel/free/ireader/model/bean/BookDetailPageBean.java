/*
 * Wraps one BookDetailBean; detail stays null until something fills it.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * The reader API's book detail page.
 */
public class BookDetailPageBean {
    public BookDetailBean detail;

    public BookDetailBean getDetail() {
        return detail;
    }
}
