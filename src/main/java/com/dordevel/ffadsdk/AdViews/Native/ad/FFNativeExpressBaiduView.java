/*
 * Baidu H5 ad view whose measured height is forced to two thirds of the offered width, keeping a
 * 3:2 shape.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mobads.BaiduNativeH5AdView;

public class FFNativeExpressBaiduView extends BaiduNativeH5AdView {
    public FFNativeExpressBaiduView(Context context,int mode) {
        super(context, mode);
    }

    public FFNativeExpressBaiduView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FFNativeExpressBaiduView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Multiplication comes before division, so a width of 1000 gives 666, and EXACTLY fixes
        // that height whatever the parent offered.
        int height = MeasureSpec.getSize(widthMeasureSpec)*2/3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
