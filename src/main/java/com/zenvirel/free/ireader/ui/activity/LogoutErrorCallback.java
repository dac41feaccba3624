/*
 * A stateless one-argument function object used as the failure handler for the account
 * cancellation request. It ignores the throwable and shows a fixed failure toast.
 */
package com.zenvirel.free.ireader.ui.activity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.util.ToastUtils;

public final class LogoutErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final LogoutErrorCallback INSTANCE = new LogoutErrorCallback();

    public LogoutErrorCallback() {
        super(1);
    }

    public final void onLogoutError(@NotNull Throwable th) {
        ToastUtils.show("注销失败");
    }

    @Override
    public Unit invoke(Throwable th) {
        onLogoutError(th);
        // Returns Unit to satisfy Function1.
        return Unit.INSTANCE;
    }
}
