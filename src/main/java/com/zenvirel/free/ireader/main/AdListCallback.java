/*
 * Takes the ad list fetched at startup and replaces the contents of the shared AdListCache with
 * it, then persists the cache. The untyped onSuccess casts its argument to List and forwards it to
 * the typed overload, while the accept and failure callbacks fall back to CallbackDefaults.
 */
package com.zenvirel.free.ireader.main;

import com.zenvirel.free.ireader.model.AdvListBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger2;

import callback.ApiCallback;
import callback.CallbackDefaults;

import adv.AdListCache;

public final class AdListCallback<T> implements ApiCallback {
    public static final AdListCallback INSTANCE = new AdListCallback();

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

    public final void onSuccess(List<AdvListBean> adList) {
        Logger2.debug("adList: " + adList);
        // Clearing before addAll makes the cache mirror the latest response instead of adding to
        // it, so receiving the same response twice does not double the list.
        AdListCache.INSTANCE.getAdList().clear();
        List<AdvListBean> cached = AdListCache.INSTANCE.getAdList();
        // The null check runs after the clear, so a null list throws with the cache already
        // emptied and save never reached.
        Intrinsics.checkExpressionValueIsNotNull(adList, "adList");
        cached.addAll(adList);
        AdListCache.INSTANCE.save();
    }
}
