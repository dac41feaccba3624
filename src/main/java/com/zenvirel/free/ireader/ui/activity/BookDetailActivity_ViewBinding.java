/*
 * Finds the book detail screen's views under a root view, stores them in fields of a
 * BookDetailActivity, and connects two of them to its click handlers. The one-argument constructor
 * passes the window's decor view to the two-argument constructor, which does all the lookups.
 * unbind later clears every stored field and both listeners. The order must be construct, then
 * unbind once; a second unbind throws IllegalStateException because target is already null.
 */
package com.zenvirel.free.ireader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.common.widget.EasyRatingBar;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; a null value means the bindings were
   * already cleared.
   */
  public BookDetailActivity target;

  /**
   * Kept so unbind can remove this view's click listener without looking the view up again.
   */
  public View chaseView;

  public View readView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // The decor view is the root of the whole window, so lookups search every view the activity
    // has shown as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class. The
    // quoted text names the field in that exception's message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.book_detail_iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_word_count, "field 'mTvWordCount'", TextView.class);
    // Fetched untyped first because this one view is both a field and a click target; castView
    // then checks its class for the field.
    View view = Utils.findRequiredView(source, R.id.book_list_tv_chase, "field 'mTvChase' and method 'onClickAddBookShelf'");
    target.mTvChase = Utils.castView(view, R.id.book_list_tv_chase, "field 'mTvChase'", TextView.class);
    chaseView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClickAddBookShelf only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddBookShelf();
      }
    });
    // Reuses the local variable for the read button, with the same field-plus-click pattern as the
    // chase view.
    view = Utils.findRequiredView(source, R.id.book_detail_tv_read, "field 'mTvRead' and method 'onClickBookRead'");
    target.mTvRead = Utils.castView(view, R.id.book_detail_tv_read, "field 'mTvRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookRead();
      }
    });
    target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_follower_count, "field 'mTvFollowerCount'", TextView.class);
    target.mTvRetention = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_retention, "field 'mTvRetention'", TextView.class);
    target.mTvDayWordCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_day_word_count, "field 'mTvDayWordCount'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_brief, "field 'mTvBrief'", TextView.class);
    target.mTvRecommendBookList = Utils.findRequiredViewAsType(source, R.id.book_list_tv_recommend_book_list, "field 'mTvRecommendBookList'", TextView.class);
    target.mRvRecommendBookList = Utils.findRequiredViewAsType(source, R.id.book_detail_rv_recommend_book_list, "field 'mRvRecommendBookList'", RecyclerView.class);
    target.hot_comment_erb_rate = Utils.findRequiredViewAsType(source, R.id.hot_comment_erb_rate, "field 'hot_comment_erb_rate'", EasyRatingBar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mFlAdvContainer = Utils.findRequiredViewAsType(source, com.free.hkxiaoshuo.R.id.fl_adv_container, "field 'mFlAdvContainer'", FrameLayout.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.book_detail_layout_tag, "field 'layoutTags'", LinearLayout.class);
    target.fl_top_book_content = Utils.findRequiredViewAsType(source, R.id.fl_top_book_content, "field 'fl_top_book_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // Guards against clearing twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above, even though the
    // fields below are still being nulled.
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvType = null;
    target.mTvWordCount = null;
    target.mTvChase = null;
    target.mTvRead = null;
    target.mTvFollowerCount = null;
    target.mTvRetention = null;
    target.mTvDayWordCount = null;
    target.mTvBrief = null;
    target.mTvRecommendBookList = null;
    target.mRvRecommendBookList = null;
    target.hot_comment_erb_rate = null;
    target.toolbar_title = null;
    target.mFlAdvContainer = null;
    target.layoutTags = null;
    target.fl_top_book_content = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    chaseView.setOnClickListener(null);
    chaseView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
