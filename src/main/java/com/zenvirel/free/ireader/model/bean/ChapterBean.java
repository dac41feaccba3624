/*
 * Holds one chapter as fetched; NewReadBookActivity.loadContent reads all four fields, laying out
 * the lines and checking paid against its unlocked chapters.
 */
package com.zenvirel.free.ireader.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter as the reader API serves it: title, the book's chapter count, whether it is paid, and its
 * lines of text.
 */
public class ChapterBean {
    public String title;
    public int chapterAll;
    public boolean paid;
    public List<String> lines = new ArrayList<>();
}
