package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK's servers (ad.*, user.*, log.sdkhost.example and the block list on
 * cdn.example). It answers from the data that the test or run gives it:
 * the slots of each app (ad id, style, waterfall entries), the networks' ids sent at registration, the
 * news feed,
 * the splash cache time and the block list. Tracking, report and device-info requests are recorded
 * by StubHosts.
 */
public final class AdServerStub {
    /** appId → adId → slot {"adId","styleType","adList"}. */
    public static final Map<String, Map<String, JSONObject>> SLOTS = new ConcurrentHashMap<>();
    public static volatile JSONArray unionList = new JSONArray();
    public static volatile long splashCacheTime = 3600;
    public static final List<String> BLOCKED_PACKAGES = new ArrayList<>();
    /** The err code of ad answers; 200 is success. */
    public static volatile int errCode = 200;
    /** Creative files (images, videos, APKs) by path on ad.sdkhost.example. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** The news feed items (news.sdkhost.example). */
    public static volatile JSONArray news = new JSONArray();
    /** Milliseconds the ad endpoint waits before answering. */
    public static volatile long adDelay = 0;

    private AdServerStub() {
    }

    public static void start() throws Exception {
        StubHosts.serve("ad.sdkhost.example", AdServerStub::ad);
        StubHosts.serve("user.sdkhost.example", request -> request.path.equals("/api/user/register")
                ? StubHosts.Response.json(new JSONObject().put("data", new JSONObject()
                        .put("config", new JSONObject().put("splashCacheTime", splashCacheTime))
                        .put("unionList", unionList)))
                : StubHosts.Response.status(404));
        StubHosts.serve("news.sdkhost.example", request -> StubHosts.Response.json(news));
        StubHosts.serve("log.sdkhost.example", request -> StubHosts.Response.json("ok"));
        StubHosts.serve("cdn.example", request -> request.path.equals("/cl/app.json")
                ? StubHosts.Response.json(new JSONObject().put("packageName", new JSONArray(BLOCKED_PACKAGES)))
                : StubHosts.Response.status(404));
    }

    /** Empties the data and the block list. */
    public static void reset() {
        SLOTS.clear();
        FILES.clear();
        news = new JSONArray();
        unionList = new JSONArray();
        splashCacheTime = 3600;
        BLOCKED_PACKAGES.clear();
        errCode = 200;
        adDelay = 0;
    }

    /** Serves slot adId of appId with the style and the waterfall entries given, in order. */
    public static void slot(String appId, String adId, String styleType, JSONObject... entries) throws Exception {
        JSONObject slot = new JSONObject().put("adId", adId).put("styleType", styleType)
                .put("adList", new JSONArray(java.util.Arrays.asList(entries)));
        SLOTS.computeIfAbsent(appId, k -> new ConcurrentHashMap<>()).put(adId, slot);
    }

    /** An entry served by a network (sourceType 1) through one of its adapters, with its ids there. */
    public static JSONObject networkEntry(String platform, String adapter, String appId, String posId) throws Exception {
        JSONObject entry = networkEntry(platform, appId, posId);
        entry.getJSONObject("sdkInfo").put("adapterName", adapter);
        return entry;
    }

    /** An entry served by a network (sourceType 1) with its ids there. */
    public static JSONObject networkEntry(String platform, String appId, String posId) throws Exception {
        return new JSONObject().put("sourceType", 1).put("errTimeout", 3000)
                .put("reqUrl", "https://ad.sdkhost.example/req?net=" + platform)
                .put("clickUrls", new JSONArray().put("https://ad.sdkhost.example/click?net=" + platform))
                .put("exposureUrls", new JSONArray().put("https://ad.sdkhost.example/show?net=" + platform))
                .put("sdkInfo", new JSONObject().put("sn", platform + "-" + posId).put("platform", platform)
                        .put("appId", appId).put("adId", posId));
    }

    private static StubHosts.Response ad(StubHosts.Request request) throws Exception {
        if (FILES.containsKey(request.path)) {
            return new StubHosts.Response(200, "application/octet-stream", FILES.get(request.path));
        }
        if (!request.path.equals("/r")) {
            return StubHosts.Response.json("ok");
        }
        if (adDelay > 0) {
            Thread.sleep(adDelay);
        }
        JSONObject body = new JSONObject(request.body);
        String appId = body.getString("appid");
        JSONArray ads = new JSONArray();
        JSONArray imps = body.getJSONArray("imps");
        Map<String, JSONObject> slots = SLOTS.getOrDefault(appId, Map.of());
        for (int i = 0; i < imps.length(); i++) {
            JSONObject slot = slots.get(imps.getJSONObject(i).getString("adid"));
            if (slot != null) {
                ads.put(slot);
            }
        }
        return StubHosts.Response.json(new JSONObject()
                .put("err", new JSONObject().put("code", errCode).put("msg", errCode == 200 ? "ok" : "refused"))
                .put("appId", appId).put("ads", ads));
    }
}
