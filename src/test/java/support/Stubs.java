/*
 * start boots the ad server and reader API stubs, resets both, and only then puts an ad strategy
 * on the reader API stub with STRATEGY_AD_OPEN "0", so the app's own ads start off. strategy
 * builds that JSON for any adOpen value.
 */
package support;

import org.json.JSONObject;

import stubserver.AdServerStub;
import stubserver.ReaderApiStub;

/** Starts the server stand-ins of stubs/server with empty data. */
public final class Stubs {
    private Stubs() {
    }

    public static void start() throws Exception {
        AdServerStub.start();
        ReaderApiStub.start();
        AdServerStub.reset();
        ReaderApiStub.reset();
        ReaderApiStub.strategy = strategy("0");
    }

    /** A whole ad strategy, as the reader API sends it; adOpen "1" turns the app's own ads on. */
    public static JSONObject strategy(String adOpen) throws Exception {
        JSONObject strategy = new JSONObject().put("STRATEGY_AD_OPEN", adOpen);
        // Every listed limit is put as the string "0", so strategy("1") differs from the default
        // only in STRATEGY_AD_OPEN.
        for (String number : new String[]{"STRATEGY_AD_CHAPTER_END_INTV", "SHARE_TIMES_LIMIT", "AD_BROWSE_LIMIT",
                "STRATEGY_SCREEN_LIMIT", "STRATEGY_START_LOAD", "BANNER_AD_LOAD"}) {
            strategy.put(number, "0");
        }
        return strategy;
    }
}
