/*
 * Deprecated, Serializable holder for one piece of book content: two string ids, the raw content
 * text, an int type, a float lineSize and a list of line strings. Fields are public with matching
 * accessors, and no value is checked.
 */
package com.zenvirel.free.ireader.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BookContentBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable while the field layout stays
     * compatible; changing it makes existing serialized data fail to deserialize.
     */
    public static final long serialVersionUID = 3923695409795596301L;

    public String id;
    public String bookId;
    public String content;
    public int type;
    public float lineSize;

    /**
     * Starts as an empty ArrayList, so a new bean never returns null here. setLineContent can
     * still replace it with null, and the getter hands out the live list rather than a copy.
     */
    public List<String> lineContent = new ArrayList<>();

    public String getBookId() {
        return bookId;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<String> getLineContent() {
        return lineContent;
    }

    public float getLineSize() {
        return lineSize;
    }

    public int getType() {
        return type;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineContent(List<String> lineContent) {
        this.lineContent = lineContent;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
