package com.dordevel.ffadsdk.AdViews.Insert;

public final class R {}
