/*
 * A TextView whose background, once set, is an outlined rounded rectangle in the given colour with
 * no fill.
 */
package com.zenvirel.free.ireader.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * A book tag in an outlined box.
 */
public class TagsTextView extends TextView {

    public TagsTextView(Context context) {
        super(context);
        // Padding, corner radius and stroke width are all raw pixels, not dp.
        setPadding(12, 4, 12, 4);
    }

    public void setBackgroundShapeColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8);
        shape.setStroke(2, color);
        setBackground(shape);
    }
}
