/*
 * Result callback that passes a Boolean result on to a ReadFullAdFragment.Callback.
 */
package adv;

import com.zenvirel.free.ireader.newbook.adv.ReadFullAdFragment;

import callback.ResultCallback;

import callback.ResultCallbacks;

public final class ReadFullAdListenerConsumer implements ResultCallback {
    private final ReadFullAdFragment.Callback fragment;

    public ReadFullAdListenerConsumer(ReadFullAdFragment.Callback readFullAdFragmentCallback) {
        this.fragment = readFullAdFragmentCallback;
    }

    @Override // callback.ResultCallback
    public ResultCallback andThen(ResultCallback after) {
        // Chaining is left to ResultCallbacks.andThen.
        return ResultCallbacks.andThen(this, after);
    }

    @Override // callback.ResultCallback
    public final void accept(Object bool) {
        // Any non-Boolean value throws ClassCastException here, while a null reaches onResult as
        // null.
        this.fragment.onResult((Boolean) bool);
    }
}
