/*
 * Finds the book list screen's toolbar and scrolling list under a root view and stores them in a
 * BookListActivity's fields. The one-argument constructor uses the window's decor view as that
 * root, and unbind nulls both fields. A second unbind throws IllegalStateException.
 */
package com.zenvirel.free.ireader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.free.ireader.common.widget.ToolBarView;
import com.zenvirel.free.ireader.common.widget.refresh.ScrollRefreshRecyclerView;
import com.free.hkxiaoshuo.R;

public class BookListActivity_ViewBinding implements Unbinder {
  public BookListActivity target;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    // The lookup throws if either id is absent or the view has the wrong class.
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, com.zenvirel.free.ireader.R.id.book_list_rv_content, "field 'mRvContent'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails at the check above.
    this.target = null;

    target.toolbarView = null;
    target.mRvContent = null;
  }
}
