/*
 * Text field with a clear icon drawn at its right end. A touch released over that icon empties the
 * text, sets the size to 20 and calls the DelCallback's onClear. setTextWithStyle reports the new
 * length to the callback, chooses the input type and text size, places the cursor at the end and
 * takes focus.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.selroza.dns.R;

public class DelEditText extends AppCompatEditText {
    public DelCallback callback;

    public DelEditText(Context context) {
        this(context, null);
    }

    public DelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Puts the delete drawable at the end of the field using its intrinsic size, so the icon's
     * bounds width is what onTouchEvent hit-tests.
     */
    private void initView() {
        Drawable delDrawable;
        delDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.edit_delete_icon);
        setCompoundDrawablesWithIntrinsicBounds(null, null, delDrawable, null);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * 设置文本，并按是否为数字调整输入类型和字号
     *
     * @param content
     * @param isNumber
     */
    public void setTextWithStyle(String content, boolean isNumber) {
        if (content != null) {
            callback.onTextLengthChanged(content.length());
        }
        if (isNumber) {
            setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            this.setTypeface(Typeface.DEFAULT);
            setTextSize(17);
        } else {
            setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
            this.setTypeface(Typeface.DEFAULT);
            if (content != null && content.length() == 0) {
                setTextSize(17);
            } else {
                setTextSize(20);
            }
        }
        setText(content);
        setSelection(content != null ? content.length() : 0);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void requestInputFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP counts as a clear only inside the icon strip. For example, with width 600,
        // right padding 20 and a 40 px icon, that is 540 < x < 580. Every ACTION_UP returns true
        // without reaching the superclass, so only other actions get the standard handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable rightDrawable = getCompoundDrawables()[2];
            if (rightDrawable != null && event.getX() < getWidth() - getPaddingRight() && event.getX() > (getWidth() - getPaddingRight() - rightDrawable.getBounds().width())) {
                setText("");
                setTextSize(20);
                callback.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除的回调
     *
     * @param callback
     */
    public void setCallback(DelCallback callback) {
        this.callback = callback;
    }

    public interface DelCallback {
        void onClear();

        void onTextLengthChanged(int length);
    }

    public void setDelTextSize(int textSize) {
        setTextSize(textSize);
    }
}
