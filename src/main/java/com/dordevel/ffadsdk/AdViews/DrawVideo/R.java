package com.dordevel.ffadsdk.AdViews.DrawVideo;

public final class R {
}
