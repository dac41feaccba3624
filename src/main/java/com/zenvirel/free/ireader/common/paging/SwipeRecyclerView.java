/*
 * Puts one full-size RecyclerView inside a SwipeRefreshLayout at construction. getRecyclerView
 * exposes it so callers can set its adapter and layout manager.
 */
package com.zenvirel.free.ireader.common.paging;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that refreshes with a swipe down.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The list fills the layout as its child, so the swipe-down gesture applies to it.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
