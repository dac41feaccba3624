/*
 * Wraps a Runnable with an int priority so that a priority queue can order pending tasks, with
 * higher numbers first.
 */
package app.async;

import android.support.annotation.NonNull;

public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

    public int priority;
    public Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public int compareTo(@NonNull PriorityRunnable another) {
        // Inverted order: for priorities 4 and 2 this returns -1, so 4 sorts ahead and is taken
        // from the queue first.
        return this.priority < another.priority ? 1 : (this.priority == another.priority ? 0 : -1);
    }

    @Override
    public void run() {
        runnable.run();
    }
}
