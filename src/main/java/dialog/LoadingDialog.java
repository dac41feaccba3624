/*
 * Wraps a ProgressDialog, and each setter returns the same wrapper so calls chain. For example,
 * new LoadingDialog(activity).setMessage(text).notCancelable().show(), with dismiss called later.
 */
package dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinner with a message while something loads.
 */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        // Indeterminate, so only the spinner shows and never a progress value.
        dialog.setIndeterminate(true);
    }

    public LoadingDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public LoadingDialog notCancelable() {
        dialog.setCancelable(false);
        return this;
    }

    public LoadingDialog withoutTitle() {
        dialog.setTitle(null);
        return this;
    }

    public LoadingDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
