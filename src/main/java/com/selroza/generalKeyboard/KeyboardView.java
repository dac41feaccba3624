/*
 * Adds the subclass's contentView to itself once attached to a window, then calls the
 * onAttachedView hook, which does nothing here.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A keyboard that shows its content view (set by the subclass) once it is on a window, and tells
 * the subclass through onAttachedView.
 */
public class KeyboardView extends FrameLayout {
    public View contentView;

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that already has a parent is skipped. Since this view stays its parent, a detach
        // and reattach adds nothing and the hook runs only once.
        if (contentView != null && contentView.getParent() == null) {
            addView(contentView);
            onAttachedView(contentView);
        }
    }

    public void onAttachedView(View view) {
    }
}
