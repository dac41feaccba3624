package com.zenvirel.free.ireader.newbook.ui;

import android.app.Activity;
import android.content.Intent;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

/**
 * The reader: one book, a page at a time.
 */
public class NewReadBookActivity extends BaseActivity2 {
    public static final String EXTRA_BOOK_ID = "book_id";

    public static void start(Activity activity, BookHistoryBean book) {
        activity.startActivity(new Intent(activity, NewReadBookActivity.class).putExtra(EXTRA_BOOK_ID, book.bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_book;
    }
}
