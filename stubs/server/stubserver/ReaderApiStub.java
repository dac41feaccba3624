package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the reader's own API (api.reader.example): it answers from the data that the test or
 * run gives it (ad strategy, missions, ad places, whether the reader sees ads). Every request is
 * recorded by StubHosts.
 */
public final class ReaderApiStub {
    public static volatile JSONObject strategy = new JSONObject();
    public static volatile JSONArray missions = new JSONArray();
    public static volatile JSONArray adList = new JSONArray();
    public static volatile boolean noAd;

    private ReaderApiStub() {
    }

    public static void start() throws Exception {
        StubHosts.serve("api.reader.example", ReaderApiStub::answer);
    }

    public static void reset() {
        strategy = new JSONObject();
        missions = new JSONArray();
        adList = new JSONArray();
        noAd = false;
    }

    /** An ad place of the ad list. */
    public static JSONObject adPlace(String position, String adType, String appId, String codeId) throws Exception {
        return new JSONObject().put("position", position).put("adType", adType).put("appId", appId).put("codeId", codeId);
    }

    private static StubHosts.Response answer(StubHosts.Request request) throws Exception {
        switch (request.method + " " + request.path) {
            case "GET /adv/strategy":
                return StubHosts.Response.json(strategy);
            case "GET /mission/list":
                return StubHosts.Response.json(missions);
            case "GET /adv/list":
                return StubHosts.Response.json(adList);
            case "POST /user/sync":
                return StubHosts.Response.json(new JSONObject().put("noAd", noAd));
            default:
                return StubHosts.Response.status(404);
        }
    }
}
