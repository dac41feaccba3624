/*
 * Fills each recommended-book row from a BookDetailBean: the cover string goes to ImageLoader, and
 * the title and author are set as text, in the row layout item_book_rand.
 */
package com.zenvirel.free.ireader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.bean.BookDetailBean;
import com.zenvirel.free.ireader.ui.base.adapter.BaseListAdapter;

import image.ImageLoader;

/**
 * Recommended books: cover, title and author.
 */
public class BookRandAdapter extends BaseListAdapter<BookDetailBean> {

    @Override
    protected int getItemLayout() {
        return R.layout.item_book_rand;
    }

    @Override
    protected void bind(View itemView, BookDetailBean book) {
        // Views are looked up by id on each bind, so the row layout must contain all three ids.
        ImageLoader.load((ImageView) itemView.findViewById(R.id.book_rand_iv_cover), book.getCover());
        ((TextView) itemView.findViewById(R.id.book_rand_tv_title)).setText(book.getTitle());
        ((TextView) itemView.findViewById(R.id.book_rand_tv_author)).setText(book.getAuthor());
    }
}
