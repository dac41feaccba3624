/*
 * Stores the mission list fetched at startup in Global, replacing the list that was set before.
 * The raw onSuccess casts its argument to List and forwards it to the typed overload, while the
 * accept and failure callbacks fall back to CallbackDefaults.
 */
package com.zenvirel.free.ireader.main;

import com.zenvirel.free.ireader.model.Global;
import com.zenvirel.free.ireader.model.MissionBean2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import callback.CallbackDefaults;
import callback.ApiCallback;

public final class MissionListCallback<T> implements ApiCallback {
    public static final MissionListCallback INSTANCE = new MissionListCallback();

    @Override
    public void onAccept(Object obj, Object obj2) throws Exception {
        CallbackDefaults.onAccept(this, obj, obj2);
    }

    @Override
    public void onAcceptError(Object obj, Throwable th) throws Exception {
        CallbackDefaults.onAcceptError(this, obj, th);
    }

    @Override
    public void onFailure(Throwable th) {
        CallbackDefaults.onFailure(this, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSuccess((List) obj);
    }

    public final void onSuccess(List<MissionBean2> it) {
        Global global = Global.INSTANCE;
        // A null response throws here before the setter runs, so Global keeps its previous list.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        global.setMissionList(it);
    }
}
