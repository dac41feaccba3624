package com.zenvirel.free.ireader.main;

import com.zenvirel.free.ireader.model.User;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Metadata;
import kotlin.Unit;

import api.AppConfig;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"}, k = 3, mv = {1, 1, 15})
public final class PreloadTask extends Lambda implements Function0 {
    public static final PreloadTask INSTANCE = new PreloadTask();

    public PreloadTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        preloadData();
        return Unit.INSTANCE;
    }

    public final void preloadData() {
        AppConfig.Companion.getAdvStrategy().subscribe(StrategyLoadCallback.INSTANCE);
        User.INSTANCE.syncToServer();
        AppConfig.Companion.getMissionList().subscribe(MissionListCallback.INSTANCE);
        AppConfig.Companion.getAdList().subscribe(AdListCallback.INSTANCE);
    }
}
