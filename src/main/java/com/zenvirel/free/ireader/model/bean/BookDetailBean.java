/*
 * A plain holder for one book's details as the reader API sends them. Flags and measures such as
 * isfree, score and retentionRatio stay text, while over, word count and follower count are ints.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * A book as the reader API describes it.
 */
public class BookDetailBean {
    public String id;
    public String title;
    public String author;
    public String cover;
    public String majorCate;
    public String longIntro;
    /**
     * Kept as text and not parsed here; BookHistoryBean has a field of the same name and type.
     */
    public String isfree;
    public String isPayChapter;
    /**
     * 0 when nothing sets it, which also counts as not finished; the same default holds for the
     * other int fields.
     */
    public int over;
    public int wordCount;
    public int latelyFollower;
    public String retentionRatio;
    public String serializeWordCount;
    public String score;
    /**
     * One string, to be split on commas to get the separate tags.
     */
    public String tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public String getLongIntro() {
        return longIntro;
    }

    public String getIsfree() {
        return isfree;
    }

    public String getIsPayChapter() {
        return isPayChapter;
    }

    /** 1 for a finished book. */
    public int getOver() {
        return over;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public String getRetentionRatio() {
        return retentionRatio;
    }

    /** Words added per day, as text. */
    public String getSerializeWordCount() {
        return serializeWordCount;
    }

    /** Out of 10, as text. */
    public String getScore() {
        return score;
    }

    /** Comma-separated. */
    public String getTags() {
        return tags;
    }
}
