/*
 * Result callback that passes a Boolean result on to the fragment's onResult.
 */
package adv;

import com.zenvirel.free.ireader.newbook.adv.ReadFullAdFragment;

import callback.ResultCallback;

import callback.ResultCallbacks;

public final class ReadFullAdConsumer implements ResultCallback {
    private final ReadFullAdFragment fragment;

    public ReadFullAdConsumer(ReadFullAdFragment readFullAdFragment) {
        this.fragment = readFullAdFragment;
    }

    @Override // callback.ResultCallback
    public ResultCallback andThen(ResultCallback after) {
        // Chaining is left to ResultCallbacks.andThen.
        return ResultCallbacks.andThen(this, after);
    }

    @Override // callback.ResultCallback
    public final void accept(Object bool) {
        // Any non-Boolean value throws ClassCastException here, while a null is passed through as
        // null.
        this.fragment.onResult((Boolean) bool);
    }
}
