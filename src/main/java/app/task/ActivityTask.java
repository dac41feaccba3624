/*
 * Ties a task's callbacks to an Activity. OwnerTask forwards events only while isOwnerAlive is
 * true, and here that means the weakly held activity still exists, has a window and is not
 * finishing.
 */
package app.task;

import android.app.Activity;
import android.os.Build;
import app.async.TaskCallback;

/**
 * 针对有activity宿主的task，
 * 对ower的lifecycule作了验证，task的通知是针对activity是否alive
 */
public abstract class ActivityTask<R> extends OwnerTask<Activity, R> {
    public ActivityTask(Activity activity) {
        super(activity);
    }

    public ActivityTask(Activity activity, TaskCallback<R> callBack) {
        super(activity);
        setCallBack(callBack);
    }


    @Override
    public boolean isOwnerAlive() {
        Activity activity = getOwner();
        if (activity == null)
            return false;


        if (activity.getWindow() == null || activity.isFinishing())
            return false;

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Older devices rely on the window
        // and finishing checks alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return false;
        } else {
            return true;
        }
    }
}
