/*
 * A NestedScrollView that reports every scroll position change to one optional listener, after the
 * base class has handled it, passing itself along with the new and old offsets.
 */
package com.zenvirel.free.ireader.common.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, or after setting null, scroll changes are simply not forwarded.
        if (scrollListener != null){
            scrollListener.onScrollChanged2(this,l,t,oldl,oldt);
        }
    }

    public OnScrollChangedListener scrollListener = null;
    /**
     * Holds only one listener, so a later call replaces the earlier one.
     */
    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
