/*
 * Connects the activity's @BindView fields and @OnClick methods to its layout. The constructor
 * finds each view by id under the source view, assigns it to the target, and wraps the chase and
 * read views in debounced listeners that call onClickAddBookShelf and onClickBookRead. unbind
 * reverses all of this and can run only once.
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
import com.zenvirel.free.ireader.common.widget.ToolBarView;

/**
 * Holds the activity until unbind clears the reference.
 */
public class BookDetailActivityUMeng_ViewBinding implements Unbinder {
  public BookDetailActivityUMeng target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  public View viewChase;

  public View viewRead;

  @UiThread
  public BookDetailActivityUMeng_ViewBinding(BookDetailActivityUMeng target) {
    // Uses the window's decor view as the root, so the content layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivityUMeng_ViewBinding(final BookDetailActivityUMeng target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong view type.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.book_detail_iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_word_count, "field 'mTvWordCount'", TextView.class);
    // The chase view is both a field and a click target, so it is found once, then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.book_list_tv_chase, "field 'mTvChase' and method 'onClickAddBookShelf'");
    target.mTvChase = Utils.castView(view, R.id.book_list_tv_chase, "field 'mTvChase'", TextView.class);
    viewChase = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // them, so a quick double tap makes one shelf call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddBookShelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_tv_read, "field 'mTvRead' and method 'onClickBookRead'");
    target.mTvRead = Utils.castView(view, R.id.book_detail_tv_read, "field 'mTvRead'", TextView.class);
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.mFlAdvContainer = Utils.findRequiredViewAsType(source, com.free.hkxiaoshuo.R.id.fl_adv_container, "field 'mFlAdvContainer'", FrameLayout.class);
    target.detailUmengToolbar = Utils.findRequiredViewAsType(source, R.id.detail_umeng_toolbar, "field 'detailUmengToolbar'", ToolBarView.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.book_detail_layout_tag, "field 'layoutTags'", LinearLayout.class);
    target.fl_top_book_content = Utils.findRequiredViewAsType(source, R.id.fl_top_book_content, "field 'fl_top_book_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivityUMeng target = this.target;
    // The target is cleared first, so a second call throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mFlAdvContainer = null;
    target.detailUmengToolbar = null;
    target.layoutTags = null;
    target.fl_top_book_content = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    viewChase.setOnClickListener(null);
    viewChase = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
