/*
 * Holds a book's download state: the book id and a status number that callers change through
 * setStatus.
 */
package com.zenvirel.free.ireader.model.objectbox.bean;

/**
 * A chapter download of a book; status 1 running, 3 paused.
 */
public class DownloadTaskBean {
    public String bookId;
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
