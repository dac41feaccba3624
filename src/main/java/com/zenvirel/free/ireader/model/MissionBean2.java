/*
 * A plain holder for one mission from the reader API: its id, title and gold amount.
 */
package com.zenvirel.free.ireader.model;

/**
 * One of the reader's missions (sign in, share, watch a video...) as the reader API lists them.
 */
public class MissionBean2 {
    public String id;
    public String title;
    public int gold;
}
