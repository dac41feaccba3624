/*
 * Holds one StateListDrawable; build returns that same instance, so states added afterwards still
 * show in it.
 */
package app.util;

import android.graphics.drawable.StateListDrawable;

/**
 * What selector { } fills: drawable.addState(...) for each state.
 */
public class SelectorDrawableBuilder {
    public final StateListDrawable drawable = new StateListDrawable();

    public StateListDrawable build() {
        return drawable;
    }
}
