/*
 * Shared no-op Kotlin function returning Unit, used by BaseFragment2 as the default action for go
 * on a Completable.
 */
package com.zenvirel.free.ireader.ui.base;

import kotlin.Unit;

public final class EmptyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();
    
    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
    
    public final void doNothing() {
    }
    
    public EmptyAction() {
        super(0);
    }
}
