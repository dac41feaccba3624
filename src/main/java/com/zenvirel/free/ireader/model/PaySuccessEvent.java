package com.zenvirel.free.ireader.model;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/zenvirel/free/ireader/model/PaySuccessEvent;", "", "()V", "app_aph1Release"})
public final class PaySuccessEvent {
    public static final PaySuccessEvent INSTANCE = new PaySuccessEvent();
}
