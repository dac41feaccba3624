/*
 * Queues error items, each a PlayOptions code with a message, and hands them to a registered
 * SynthListener in the order they were added. addError logs and enqueues. dispatchError takes the
 * oldest item and passes its message and code to the callback set through setCallback. hasErrors
 * reports whether anything is still waiting.
 */
package app.logging;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ErrorCenter {
    /**
     * A non-static inner class, so each item keeps a reference to the ErrorCenter that created it.
     */
    public class ErrorItem {
        public PlayOptions code;
        public String message;
    }

    /**
     * LinkedBlockingQueue keeps insertion order, so the first error added is the first one
     * dispatched.
     */
    public BlockingQueue<ErrorItem> errors = new LinkedBlockingQueue<>();
    public AppPrefix listener = null;
    public SynthListener callback = null;

    public String tag = "ErrorCenter";

    public void setCallback(SynthListener callback) {
        this.callback = callback;
    }

    public void dispatchError() {
        // Nothing is removed while no callback is set, so errors stay queued until setCallback has
        // been called.
        if (callback != null) {
            ErrorItem item = errors.poll();
            Logger2.warn(tag, "postError="+item.message);
            callback.onError(item.message, item.code);
        }
    }

    public void addError(PlayOptions code, String mes) {
        ErrorItem item = new ErrorItem();
        item.code = code;
        item.message = mes;
        Logger2.warn(tag, "addError="+mes);
        this.errors.add(item);
    }

    public boolean hasErrors() {
        synchronized (errors) {
            if (errors.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
