package com.dordevel.ffadsdk.AdViews.Native;

public final class R {
    public static final class drawable {
        public static final int ff_textview_native = 0x7f0800b4;
        public static final int icon_feedback_native = 0x7f0800fe;
    }
}
