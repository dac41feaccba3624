/*
 * A text view used as one key: its tag holds the value, and it can draw its own text at a fixed
 * baseline. getEnlargePopType reads where the key sits in its row to choose a preview style.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * One key of the security keyboard: its value is both its text and its tag. Its preview pops up
 * over it: to the right for the first key of a row, to the left for the last, wide for the
 * punctuation keys.
 */
public class TotalKeyView extends AppCompatTextView {
    /**
     * -1 means unset; drawing and getBaseline then fall back to TextView's own behaviour.
     */
    private int baseline = -1;
    private int keyboardType;

    public TotalKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setKeyValue(String value) {
        setText(value);
        setTag(value);
    }

    /** Where the text's baseline sits, from the top of the key. */
    public void setBaseline(int baseline) {
        this.baseline = baseline;
        invalidate();
    }

    @Override
    public int getBaseline() {
        return baseline >= 0 ? baseline : super.getBaseline();
    }

    public void setKeyboardType(int type) {
        keyboardType = type;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public String getEnlargePopType() {
        String value = String.valueOf(getTag());
        // contains matches substrings, so the length check keeps texts like ".," out. Only a
        // single one of the five characters counts as wide.
        boolean wide = ".,?!'".contains(value) && value.length() == 1;
        ViewGroup container = (ViewGroup) getParent();
        // The key's parent is its cell and the cell's parent is the row, so index is the cell's
        // place in the row, or -1 when either parent is missing.
        ViewGroup row = container == null ? null : (ViewGroup) container.getParent();
        int index = row == null ? -1 : row.indexOfChild(container);
        if (index == 0) {
            return wide ? "left_big" : "left_normal";
        }
        if (wide) {
            return "middle_big";
        }
        // A wide key that is not first gets "middle_big", even when it is last. In a row of 10,
        // index 9 gives "right_normal" and index 4 gives "middle".
        return row != null && index == row.getChildCount() - 1 ? "right_normal" : "middle";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (baseline >= 0) {
            getPaint().setColor(getCurrentTextColor());
            // Centres the text horizontally by measuring it; the y coordinate is used directly as
            // the baseline.
            float width = getPaint().measureText(getText().toString());
            canvas.drawText(getText().toString(), (getWidth() - width) / 2, baseline, getPaint());
        } else {
            super.onDraw(canvas);
        }
    }
}
