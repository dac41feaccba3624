/*
 * A FrameLayout that, when supportGdt is true, creates a NativeAdContainer as its only direct
 * child, filling the frame. Every addView, removeView, removeViewAt, removeAllViews and
 * indexOfChild call then works on that inner container instead of the frame. When supportGdt is
 * false, innerLayout stays null and all calls act on the frame itself. getAdChildCount and
 * getAdChildAt read the ad children correctly in either mode.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dordevel.ffadsdk.FFAdInitConfig;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class FFNativeViewContainer extends FrameLayout {

    public FrameLayout innerLayout;
    /**
     * Evaluated once when the class loads, so every container in the process uses the same mode.
     */
    public static boolean supportGdt = FFAdInitConfig.isSupportPlatform("3");

    public FFNativeViewContainer(Context context) {
        this(context,null);
    }

    public FFNativeViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FFNativeViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(supportGdt){
            // Added with super.addView so it attaches to the outer frame, where the overridden
            // addView would try to put it inside itself.
            innerLayout = new NativeAdContainer(context);
            super.addView(innerLayout, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void addView(View child) {
        if(supportGdt) {
            // Any other child goes into innerLayout, and only innerLayout itself attaches to the
            // frame. Every other addView overload follows the same rule.
            if (child != innerLayout) {
                innerLayout.addView(child);
            } else {
                super.addView(child);
            }
        }else{
            super.addView(child);
        }
    }

    @Override
    public void addView(View child, int index) {
        if(supportGdt) {
            if (child != innerLayout) {
                innerLayout.addView(child, index);
            } else {
                super.addView(child, index);
            }
        }else{
            super.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        if(supportGdt) {
            if (child != innerLayout) {
                innerLayout.addView(child, width, height);
            } else {
                super.addView(child, width, height);
            }
        }else{
            super.addView(child, width, height);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if(supportGdt) {
            if (child != innerLayout) {
                innerLayout.addView(child, params);
            } else {
                super.addView(child, params);
            }
        }else{
            super.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(supportGdt) {
            if (child != innerLayout) {
                innerLayout.addView(child, index, params);
            } else {
                super.addView(child, index, params);
            }
        }else{
            super.addView(child, index, params);
        }
    }

    /**
     * In wrapping mode this still indexes the outer frame, whose child is innerLayout, so ad
     * children must be read with getAdChildAt.
     */
    public @Deprecated android.view.View getChildAt(int index) {

        return super.getChildAt(index);
    }

    public @Deprecated int getChildCount() {

        return super.getChildCount();
    }

    /**
     * Counts the ad children in either mode: innerLayout's children when wrapping, the frame's own
     * otherwise.
     */
    public int getAdChildCount(){
        if(supportGdt) {
            return innerLayout.getChildCount();
        }else{
            return super.getChildCount();
        }
    }

    public android.view.View getAdChildAt(int index){
        if(supportGdt) {
            return innerLayout.getChildAt(index);
        }else{
            return super.getChildAt(index);
        }
    }

    /**
     * Null when supportGdt is false, since innerLayout is created only in wrapping mode.
     */
    public View getInnerContainer() {
        return innerLayout;
    }

    @Override
    public void removeAllViews() {
        // In wrapping mode only innerLayout's children are cleared, so the inner container stays
        // attached for later addView calls.
        if(supportGdt && innerLayout!=null) {
            innerLayout.removeAllViews();
        }else {
            super.removeAllViews();
        }
    }

    @Override
    public void removeView(View child) {
        if(supportGdt && innerLayout!=null) {
            innerLayout.removeView(child);
        }else {
            super.removeView(child);
        }
    }

    @Override
    public void removeViewAt(int index) {
        if(supportGdt && innerLayout!=null) {
            innerLayout.removeViewAt(index);
        }else {
            super.removeViewAt(index);
        }
    }

    @Override
    public int indexOfChild(View child) {
        if(supportGdt) {
            // innerLayout reports its index in the outer frame; any other child reports its
            // position within innerLayout.
            if (child != innerLayout) {
                return innerLayout.indexOfChild(child);
            } else {
                return super.indexOfChild(child);
            }
        }else{
            return super.indexOfChild(child);
        }
    }
}
