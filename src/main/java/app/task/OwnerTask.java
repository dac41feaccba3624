/*
 * Base for tasks bound to an owner object held through a WeakReference, so the task alone does not
 * keep the owner reachable. Each lifecycle hook (start, success, error and cancel) first asks the
 * subclass's isOwnerAlive. It forwards to the callback only if that returns true and a callback is
 * set; otherwise the event is dropped. Custom main-thread messages are ignored here.
 */
package app.task;

import app.async.AsyncTask2;
import java.lang.ref.WeakReference;

/**
 * 带有宿主的任务基类
 * 宿主都是通过弱引用
 */
public abstract class OwnerTask<Owner, R> extends AsyncTask2<R> {
    public WeakReference<Owner> ownerRef;

    public OwnerTask() {
        super();
    }

    public OwnerTask(Owner owner) {
        super();
        // A null owner leaves ownerRef null, so getOwner returns null and the subclasses shown
        // report the owner as not alive.
        if (owner != null) {
            ownerRef = new WeakReference<Owner>(owner);
        }
    }

    public void setOwner(Owner owner) {
        // Passing null keeps the previous owner instead of clearing it.
        if (owner != null)
            ownerRef = new WeakReference<Owner>(owner);
    }

    public abstract boolean isOwnerAlive();

    public Owner getOwner() {
        if (ownerRef == null)
            return null;
        return ownerRef.get();
    }

    @Override
    public void onCancelled() {
        if (isOwnerAlive()) {
            if (getCallBack() != null) {
                getCallBack().onCancelled();
            }
        }
    }

    @Override
    public void onError(String mes, Throwable e) {
        if (isOwnerAlive()) {
            if (getCallBack() != null) {
                getCallBack().onError(mes, e);
            }
        }
    }

    @Override
    public void onStart() {
        if (isOwnerAlive()) {
            if (getCallBack() != null) {
                getCallBack().onStart();
            }
        }
    }

    @Override
    public void onCustomMainLooperMessage(int what, Object msg) {

    }

    @Override
    public void onSuccess(R result) {
        if (isOwnerAlive()) {
            if (getCallBack() != null) {
                getCallBack().onSuccess(result);
            }
        }
    }
}
