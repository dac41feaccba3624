/*
 * until checks the condition before each round of 10 ms main-looper idling plus a 10 ms sleep, for
 * at most 1000 rounds (more than 10 s of wall time), and then fails with "timed out". forMillis
 * runs the same step for a fixed span of wall time instead. A condition that already holds returns
 * at once, without running the looper.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while background work (HTTP, executors) goes on, until a condition holds; the
 * looper's clock moves on with real time, so timers fire.
 */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep turns into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets the main looper and background work run for millis. */
    public static void forMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
