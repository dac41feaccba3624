/*
 * Hands main-thread messages of type MessageListener.MESSAGE_RESULT to the callback's onMessage,
 * but only when that callback also implements MessageListener. Other message types are ignored.
 * Unlike the lifecycle hooks inherited from OwnerTask, this path does not check isOwnerAlive.
 */
package app.task;

import app.listener.MessageListener;

/**
 * deliverResult只会发送给MessageListener,
 * 同时发送时机在sendMessageToMainLooper，
 * 如果想针对业务响应全部的message，不能用该类
 */
public abstract class MessageTask<Ower, Result> extends OwnerTask<Ower, Result> {
    public MessageTask() {
        super();
    }

    public MessageTask(Ower owner) {
        super(owner);
    }

    /**
     * 将子线程中的结果发送给MessageListener。
     */
    public void deliverResult(Object result) {
        final Object res = result;
        // A callback that is not a MessageListener silently receives nothing from this path.
        if (getCallBack() != null && getCallBack() instanceof MessageListener) {
            ((MessageListener) getCallBack()).onMessage(res);
        }
    }

    @Override
    public void onCustomMainLooperMessage(int what, Object msg) {
        if (what == MessageListener.MESSAGE_RESULT) {
            deliverResult(msg);
        }
    }

}
