/*
 * Runs AsyncTask2 subclasses under Robolectric and checks the order of their callbacks. onStart
 * must come first. It is followed either by onSuccess with the background result, delivered on the
 * main looper's thread, or by onError carrying the thrown exception's message. Each anonymous task
 * appends to a plain list, and the test waits for two entries before comparing the whole list, so
 * any extra or missing callback fails the equality check.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import android.os.Looper;

import com.zenvirel.free.ireader.App;
import com.zenvirel.free.ireader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Idle;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncTask2Test {

    @Test
    public void backgroundWorkReportsOnTheMainThread() {
        final App app = (App) RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        // Captured before execute so that onSuccess can compare thread identities; assertSame
        // fails if the result is delivered on the background thread.
        final Thread main = Looper.getMainLooper().getThread();
        new AsyncTask2<String>() {
            @Override
            public String doBackground() {
                return app.getString(R.string.app_name);
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(String result) {
                assertSame(main, Thread.currentThread());
                events.add(result);
            }

            @Override
            public void onError(String msg, Throwable error) {
                events.add("error " + msg);
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }

            @Override
            public void onCustomMainLooperMessage(int arg, Object obj) {
            }
        }.execute();
        // Two entries means onStart and one outcome callback have both run. The exact list below
        // then rules out the error and cancelled branches.
        Idle.until(() -> events.size() == 2);
        assertEquals(List.of("start", app.getString(R.string.app_name)), events);
    }

    @Test
    public void aThrowingTaskEndsInOnError() {
        final List<String> events = new ArrayList<>();
        new AsyncTask2<String>() {
            @Override
            public String doBackground() {
                // Throwing from doBackground is the only failure path exercised; the message text
                // is what onError is expected to receive.
                throw new IllegalStateException("no data");
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(String result) {
                events.add("success");
            }

            @Override
            public void onError(String msg, Throwable error) {
                events.add("error " + msg);
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onCustomMainLooperMessage(int arg, Object obj) {
            }
        }.execute();
        Idle.until(() -> events.size() == 2);
        // The expected entry is the "error " prefix followed by the exception's message, and
        // onSuccess never adds "success".
        assertEquals(List.of("start", "error no data"), events);
    }
}
