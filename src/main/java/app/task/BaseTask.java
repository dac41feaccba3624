/*
 * Base for tasks that have no owner. Each lifecycle hook forwards straight to the callback when
 * one is set, with no liveness check, and onSuccess is skipped once the task has been cancelled.
 * The enableMainLooper flag can turn off posting to the main thread; TaskExecutor uses this for
 * its helper tasks.
 */
package app.task;

import app.async.AsyncTask2;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 没有任何宿主的task，在线程中，无论是post主线程消息
 * 还是sync主线程，都是简单直接，没有任何lifecycle的限制
 */
abstract public class BaseTask<Result> extends AsyncTask2<Result> {

    /**
     * An AtomicBoolean makes a change to the flag visible to the thread that reads it in
     * sendMessageToMainLooper.
     */
    public AtomicBoolean enableMainLooper = new AtomicBoolean(true);

    public boolean enableMainLooper() {
        return enableMainLooper.get();
    }

    public void setEnableMainLooper(boolean enable) {
        enableMainLooper.set(enable);
    }

    @Override
    public void sendMessageToMainLooper(final int type, final Object msg) {

        // When the flag is off, the message is dropped rather than delayed.
        if (enableMainLooper()) {
            super.sendMessageToMainLooper(type, msg);
        }
    }

    @Override
    public void onCustomMainLooperMessage(int what, Object msg) {

    }

    @Override
    public void onCancelled() {
        if (getCallBack() != null)
            getCallBack().onCancelled();
    }

    @Override
    public void onError(String mes, Throwable e) {
        if (getCallBack() != null)
            getCallBack().onError(mes, e);
    }

    @Override
    public void onStart() {
        if (getCallBack() != null)
            getCallBack().onStart();
    }

    @Override
    public void onSuccess(Result result) {
        // Unlike the other hooks, success is suppressed after a cancel, so a late result never
        // reaches the callback.
        if (!isCancelled() && getCallBack() != null) {
            getCallBack().onSuccess(result);
        }
    }
}
