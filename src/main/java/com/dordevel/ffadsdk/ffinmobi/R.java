package com.dordevel.ffadsdk.ffinmobi;

public final class R {

    public static final class drawable {

        public static final int btn_sp_inmobi;

        public static final int inmobi_feedback;

        public static final int textview_style_inmobi;

        static {
            btn_sp_inmobi = 2131230863;
            inmobi_feedback = 2131230991;
            textview_style_inmobi = 2131231254;
        }
    }

}
