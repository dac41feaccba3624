/*
 * Display callback whose show and dismiss hooks do nothing unless a subclass overrides them.
 */
package adv;

public class AdDisplayAdapter {
    public void onShow() {

    }

    public void onDismiss() {

    }
}
