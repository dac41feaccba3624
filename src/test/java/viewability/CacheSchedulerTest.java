/*
 * Checks that constructing CacheScheduler prunes the "mma.viewabilityjs.data" preferences right
 * away, removing entries whose expired_time is earlier than now and keeping the rest.
 */
package viewability;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CacheSchedulerTest {

    @Test
    public void startingTheSchedulerDropsOnlyExpiredEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("mma.viewabilityjs.data", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // "old" expired 1000 ms before now and "fresh" expires 60000 ms after, so only "old" is
        // past; commit writes both before the scheduler is made.
        prefs.edit().putString("old", new JSONObject().put("expired_time", now - 1000).toString())
                .putString("fresh", new JSONObject().put("expired_time", now + 60000).toString()).commit();
        new CacheScheduler(context);
        // The set equality also proves that nothing else was added.
        assertEquals(Set.of("fresh"), prefs.getAll().keySet());
    }
}
