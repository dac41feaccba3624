/*
 * Holds one shelf or history book, filled all at once by its constructor. Only addTime has a
 * setter, though every field is public.
 */
package com.zenvirel.free.ireader.model.objectbox.bean;

/**
 * A book on the reader's shelf or in its reading history.
 */
public class BookHistoryBean {
    /**
     * The key that BookRepository matches books by, through BookHistoryBean_.bookId.
     */
    public String bookId;
    public String cover;
    public String author;
    public String majorCate;
    public String longIntro;
    public long addTime;
    public String title;
    public String isfree;
    public String isPayChapter;

    public BookHistoryBean(String bookId, String cover, String author, String majorCate, String longIntro,
                           long addTime, String title, String isfree, String isPayChapter) {
        this.bookId = bookId;
        this.cover = cover;
        this.author = author;
        this.majorCate = majorCate;
        this.longIntro = longIntro;
        this.addTime = addTime;
        this.title = title;
        this.isfree = isfree;
        this.isPayChapter = isPayChapter;
    }

    /**
     * The only value with a setter, so a book already built can be given a new add time.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
