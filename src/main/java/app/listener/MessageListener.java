/*
 * Adds onMessage to TaskCallback; it takes a plain Object, so receivers must cast it themselves.
 */
package app.listener;

import app.async.TaskCallback;

/**
 * A task callback that also receives the results a MessageTask delivers while it runs.
 */
public interface MessageListener<Result> extends TaskCallback<Result> {
    int MESSAGE_RESULT = 1100;

    void onMessage(Object message);
}
