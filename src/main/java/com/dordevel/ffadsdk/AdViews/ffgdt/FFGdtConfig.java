/*
 * Only writes a debug log line; neither argument is used and no state is kept.
 */
package com.dordevel.ffadsdk.AdViews.ffgdt;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

public class FFGdtConfig
{
    public static void init(Context mContext, String appId)
    {
        FFAdLogger.d("init gdt");

    }
}
