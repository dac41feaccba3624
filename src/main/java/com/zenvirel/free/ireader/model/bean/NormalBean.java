/*
 * Holds a plain answer's numeric code and its message text.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * A plain answer of the reader API.
 */
public class NormalBean {
    public int code;
    public String msg;
}
