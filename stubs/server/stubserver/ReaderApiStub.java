/*
 * Answers requests for api.reader.example from static fields and maps that a run fills in and
 * reset() empties, choosing a branch in answer() by method plus path; any other route gets 404.
 * start() registers answer with StubHosts, so the fields must be set before the app asks. A
 * chapter is found by the id and index query parameters, and its copy gains a chapterAll count.
 * Withdrawal records are paged from page 1, so page 2 with size 10 returns items 10 to 19.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the reader's own API (api.reader.example): it answers from the data that the test or
 * run gives it (ad strategy, missions, ad places, whether the reader sees ads, the account, prizes,
 * withdrawal records, books, their recommendations and chapters). Every request is recorded by StubHosts.
 */
public final class ReaderApiStub {
    public static volatile JSONObject strategy = new JSONObject();
    public static volatile JSONArray missions = new JSONArray();
    public static volatile JSONArray adList = new JSONArray();
    public static volatile boolean noAd;
    /** Whether the reader's account exists; cancelling closes it, and a closed one is refused. */
    public static volatile boolean accountOpen = true;
    /** The prize that a report wins; each report is recorded in PRIZES. */
    public static volatile String prize = "";
    public static final List<String> PRIZES = new CopyOnWriteArrayList<>();
    /** Books by id, and the ids recommended beside each. */
    public static final Map<String, JSONObject> BOOKS = new ConcurrentHashMap<>();
    public static final Map<String, List<String>> RECOMMENDED = new ConcurrentHashMap<>();
    /** Each book's chapters {"title", "paid", "lines"}; a chapter with "fail" true answers an error. */
    public static final Map<String, JSONArray> CHAPTERS = new ConcurrentHashMap<>();
    /** The reader's withdrawal records, newest first. */
    public static volatile JSONArray drawRecords = new JSONArray();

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
        accountOpen = true;
        prize = "";
        PRIZES.clear();
        drawRecords = new JSONArray();
        BOOKS.clear();
        RECOMMENDED.clear();
        CHAPTERS.clear();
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
            case "POST /prize/report":
                PRIZES.add(prize);
                return StubHosts.Response.json(new JSONObject().put("prize", prize));
            case "POST /account/cancel":
                if (!accountOpen) {
                    return StubHosts.Response.status(409);
                }
                accountOpen = false;
                return StubHosts.Response.json(new JSONObject().put("code", 0).put("msg", "cancelled"));
            case "GET /book/detail":
                JSONObject book = BOOKS.get(request.param("id"));
                return book == null ? StubHosts.Response.status(404) : StubHosts.Response.json(new JSONObject().put("detail", book));
            case "GET /book/recommend":
                JSONArray books = new JSONArray();
                for (String id : RECOMMENDED.getOrDefault(request.param("id"), List.of())) {
                    books.put(BOOKS.get(id));
                }
                return StubHosts.Response.json(books);
            case "GET /book/chapter":
                JSONArray chapters = CHAPTERS.getOrDefault(request.param("id"), new JSONArray());
                JSONObject chapter = chapters.optJSONObject(Integer.parseInt(request.param("index")));
                if (chapter == null || chapter.optBoolean("fail")) {
                    return StubHosts.Response.status(500);
                }
                return StubHosts.Response.json(new JSONObject(chapter.toString()).put("chapterAll", chapters.length()));
            case "GET /draw/records":
                int page = Integer.parseInt(request.param("page"));
                int size = Integer.parseInt(request.param("size"));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(page * size, drawRecords.length()); i++) {
                    list.put(drawRecords.get(i));
                }
                return StubHosts.Response.json(new JSONObject().put("list", list));
            default:
                return StubHosts.Response.status(404);
        }
    }
}
