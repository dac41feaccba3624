/*
 * A LinearLayout that inflates a tag layout into itself in every constructor and shows one tag
 * string in that layout's text view through setData.
 */
package com.zenvirel.free.ireader.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;

public class DetailTagView extends LinearLayout {

    public TextView tagText;

    public DetailTagView(Context context) {
        super(context);
        initView(context);
    }

    public DetailTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors go through here, so tagText is assigned before any setData call. It
     * is null if the layout lacks that id.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.detail_tag_layout,this,true);
        tagText = view.findViewById(R.id.detail_tag_tv);
    }

    /**
     * Replaces the shown text with the string exactly as given.
     */
    public void setData(String tagStr){
        tagText.setText(tagStr);
    }
}
