/*
 * Ties callbacks to a Fragment. The owner counts as alive only while the weakly held fragment
 * exists and still returns an activity; there is no window, finishing or destroyed check.
 */
package app.task;

import android.support.v4.app.Fragment;
import app.async.TaskCallback;

/**
 * 宿主依赖fragment的task，少了ondestory的判断
 */
public abstract class FragmentTask<Result> extends OwnerTask<Fragment, Result> {
    public FragmentTask(Fragment fragment) {
        super(fragment);
    }

    public FragmentTask(Fragment fragment, TaskCallback<Result> callBack) {
        super(fragment);
        setCallBack(callBack);
    }

    @Override
    public boolean isOwnerAlive() {
        Fragment fragment = getOwner();
        if (fragment == null || fragment.getActivity() == null)
            return false;
        return true;
    }
}
