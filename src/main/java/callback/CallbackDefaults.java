/*
 * Static bodies for the callback interfaces' steps. A null error means success; otherwise the
 * error reaches onFailure through onAcceptError, or reaches onError.
 */
package callback;

import app.util.Logger2;

/**
 * The default steps of ApiCallback and SingleCallback.
 */
public final class CallbackDefaults {
    private CallbackDefaults() {
    }

    /**
     * A result without error is a success; otherwise the error goes on through onAcceptError.
     */
    @SuppressWarnings("unchecked")
    public static void onAccept(ApiCallback callback, Object t, Object e) throws Exception {
        if (e == null) {
            callback.onSuccess(t);
        } else {
            // The cast expects e to be a Throwable; a non-null e of any other type throws
            // ClassCastException.
            callback.onAcceptError(t, (Throwable) e);
        }
    }

    public static void onAcceptError(ApiCallback callback, Object t, Throwable th) {
        callback.onFailure(th);
    }

    /**
     * Failures are logged.
     */
    public static void onFailure(ApiCallback callback, Throwable th) {
        // String.valueOf prints "null" for a null throwable instead of throwing.
        Logger2.error(String.valueOf(th));
    }

    @SuppressWarnings("unchecked")
    public static void accept(SingleCallback callback, Object t, Object e) {
        if (e == null) {
            callback.onSuccess(t);
        } else {
            callback.onError((Throwable) e);
        }
    }
}
