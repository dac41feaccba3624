/*
 * Names BookHistoryBean's bookId property for store queries, as BookRepository.onShelf uses it.
 */
package com.zenvirel.free.ireader.model.objectbox.bean;

import io.objectbox.Property;

/**
 * The queryable properties of BookHistoryBean, as ObjectBox's processor would write them.
 */
public final class BookHistoryBean_ {
    /**
     * The name must match the field bookId.
     */
    public static final Property<BookHistoryBean> bookId = new Property<>(BookHistoryBean.class, "bookId");

    private BookHistoryBean_() {
    }
}
