/*
 * Inflates the chapter-end ad layout into this frame when it is built, whether from code or from
 * XML, and has no other behavior.
 */
package com.zenvirel.free.ireader.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.R;

public class ChapterAdEndFrView extends FrameLayout {

    public Context context;

    public ChapterAdEndFrView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChapterAdEndFrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView(){
        // Passing true for attachToRoot adds the inflated views directly under this frame, using
        // the context the constructor stored.
        LayoutInflater.from(context).inflate(R.layout.chapter_end_ad_layout,this,true);
    }
}
