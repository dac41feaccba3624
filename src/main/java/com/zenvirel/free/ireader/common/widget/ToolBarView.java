/*
 * Builds its two text buttons in code at construction and pins them to the start and end of the
 * bar, vertically centred. Callers get them from the getters to change their text or set click
 * handlers.
 */
package com.zenvirel.free.ireader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar with a back button on the left and an action on the right.
 */
public class ToolBarView extends FrameLayout {
    private final TextView btnLeft;
    private final TextView btnRight;

    public ToolBarView(Context context) {
        // Delegates so that both constructors build the same buttons.
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnLeft = button(context, "返回", Gravity.START | Gravity.CENTER_VERTICAL);
        btnRight = button(context, "分享", Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView button(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        // The padding is in raw pixels, so the touch area changes with screen density.
        button.setPadding(24, 12, 24, 12);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public TextView getBtnLeft() {
        return btnLeft;
    }

    public TextView getBtnRight() {
        return btnRight;
    }
}
