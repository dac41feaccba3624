/*
 * Deprecated, Serializable record of a reading position: an _id, chapter and page indexes, and a
 * lastReadTime long. Fields are public with plain accessors. The ints default to 0 and the id to
 * null, and nothing checks ranges.
 */
package com.zenvirel.free.ireader.model.bean;

import java.io.Serializable;

@Deprecated
public class ReadRecord implements Serializable {
    /**
     * A fixed serial version keeps stored records readable across builds as long as the fields
     * stay compatible.
     */
    public static final long serialVersionUID = 8083068225658101774L;
    public String _id;
    public int chapterIndex;
    public int pageIndex;
    /**
     * Held as a raw long; this class sets no unit or epoch, so all writers and readers must agree
     * on one.
     */
    public long lastReadTime;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String get_id() {
        return _id;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
