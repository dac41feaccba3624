/*
 * FrameLayout that becomes square when its height is fixed but its width is not, using the height
 * as the width; any other combination of measure specs uses normal FrameLayout measuring.
 */
package com.dordevel.ffadsdk.FFCore.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoDetailEndLayout extends FrameLayout {
    public VideoDetailEndLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 高度确定而宽度不确定时，宽度取与高度相同的值
        if(modeHeight == MeasureSpec.EXACTLY && modeWidth != MeasureSpec.EXACTLY) {
            // Example: an exact 300px height with a WRAP_CONTENT width measures as 300x300, and
            // the children get an exact 300px width spec alongside the original height spec.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(height, height);
            int widthSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
            measureChildren(widthSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public VideoDetailEndLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailEndLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
