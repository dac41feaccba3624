package com.dordevel.ffadsdk.AdViews.RewardVideo;

public final class R {
    public static final class layout {
        public static final int activity_reward_ffweb = 2131558455;
    }

    public static final class id {
        public static final int ff_ad_g_c_btn = 2131362107;
        public static final int ff_ad_g_webview = 2131362108;
        public static final int ff_ad_g_webview_contaier = 2131362109;
    }

    public static final class drawable {
        public static final int reward_close = 2131231178;
    }

}
