/*
 * Parses one element of a response's "ads" array into a slot with its ordered waterfall entries.
 * Each entry is built as an AdData2. adId, styleType and adList are read with required getters, so
 * a slot missing any of them throws JSONException and fails the whole response parse.
 */
package ad.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One slot of the ad server's answer: its ad id, style and the waterfall of entries, in order.
 */
public class AdData {
    public String adId;
    public String styleType;
    public ArrayList<AdData2> adList = new ArrayList<>();

    public AdData(JSONObject object) throws JSONException {
        adId = object.getString("adId");
        styleType = object.getString("styleType");
        JSONArray list = object.getJSONArray("adList");
        for (int i = 0; i < list.length(); i++) {
            adList.add(new AdData2(list.getJSONObject(i)));
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getStyleType() {
        return styleType;
    }

    public ArrayList<AdData2> getAdList() {
        return adList;
    }
}
