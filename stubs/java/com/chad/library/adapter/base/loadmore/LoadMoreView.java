package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served): the look of a list's "loading more" row;
 * the stand-in shows no such row.
 */
public abstract class LoadMoreView {
}
