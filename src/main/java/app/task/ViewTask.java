/*
 * Ties callbacks to a View. The owner counts as alive only while the weakly held view exists and
 * ViewCompat reports it attached to a window, so a detached view drops start, success, error and
 * cancel callbacks.
 */
package app.task;

import android.support.v4.view.ViewCompat;
import android.view.View;
import app.async.TaskCallback;

/**
 * 依赖view的task，少了判断window的逻辑
 */
abstract public class ViewTask<R> extends OwnerTask<View, R> {
    public ViewTask(View view) {
        super(view);
    }

    public ViewTask(View view, TaskCallback<R> callback) {
        super(view);
        setCallBack(callback);
    }

    @Override
    public boolean isOwnerAlive() {
        View view = getOwner();
        if (view == null) {
            return false;
        }

        if (ViewCompat.isAttachedToWindow(view)) {
            return true;
        } else {
            return false;
        }

    }
}
