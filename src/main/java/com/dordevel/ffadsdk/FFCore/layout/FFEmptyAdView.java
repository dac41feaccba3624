/*
 * Zero-sized ad view that checks another container for visibility, so the show reporting from
 * FFAdView follows that container while this view takes up no space.
 */
package com.dordevel.ffadsdk.FFCore.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FFEmptyAdView extends FFAdView {

    public ViewGroup container;

    public FFEmptyAdView(Context context, ViewGroup container) {
        super(context);
        this.container = container;
        RelativeLayout.LayoutParams params = new LayoutParams(0, 0);
        setLayoutParams(params);
    }

    @Override
    public View getCheckView() {
        // 获取需要判断是否显示的View
        return container;
    }


}
