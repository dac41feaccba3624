/*
 * Receives the task messages posted on the main looper and turns each message code into a call on
 * the task's lifecycle methods. Messages whose obj is not a TaskMessage, or whose task is null,
 * are ignored.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Android UI线程的 Handler  消息接收处理类
 */
public final class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        TaskMessage<?> taskMessage = null;

        if (msg.obj == null) {
            return;
        } else if (msg.obj instanceof TaskMessage) {
            taskMessage = (TaskMessage<?>) msg.obj;
        }

        if (taskMessage == null) {
            return;
        }

        AsyncTask2 task = taskMessage.task;
        if (task == null) return;

        try {
            switch (msg.what) {
                case MSG_START:
                    task.onStart();
                    break;
                case MSG_SUCCESS:
                    // A cancel that came after the worker's last check still wins.
                    if (!task.isCancelled())
                        task.onSuccess(task.getResult());
                    break;
                case MSG_ERROR:
                    Throwable throwable = task.getError();
                    if(throwable==null){
                        // Stands in when the error message arrives with no stored throwable, so
                        // onError always gets a non-null error.
                        throwable = new RuntimeException("uncaught error");
                    }
                    if (!task.isCancelled())
                        task.onError(throwable.getMessage(), throwable);
                    break;
                case MSG_CANCELLED:
                    // Fires only when the flag is really set; cancel sets it before posting this
                    // message.
                    if (task.isCancelled())
                        task.onCancelled();
                    break;
                default:
                    // Any code other than the four constants below is treated as a custom message,
                    // so custom codes must avoid 502, 503, 504 and 506.
                    task.onCustomMainLooperMessage(msg.what, taskMessage.payload);
                    break;
            }
        } catch (Throwable e) {
            // A throwing callback is reported through onError with an empty message, except when
            // onError itself threw, which avoids calling it a second time.
            if (msg.what != MSG_ERROR) {
                task.onError("", e);
            }
        }

    }

    public static final int MSG_START = 502;
    public static final int MSG_SUCCESS = 503;
    public static final int MSG_ERROR = 504;
    public static final int MSG_CANCELLED = 506;
}
