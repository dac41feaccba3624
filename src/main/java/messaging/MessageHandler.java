/*
 * Runs every message on the given looper's thread and passes it to one callback, which decides
 * what each message means. The callback must not be null, since it is called for every message.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that hands its messages to a callback.
 */
public class MessageHandler extends Handler {
    public interface Callback {
        void handleMessage(Message message);
    }

    private final Callback callback;

    public MessageHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
