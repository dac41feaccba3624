package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served): the default "loading more" row.
 */
public class SimpleLoadMoreView extends LoadMoreView {
}
