/*
 * Parses the ad server's reply text into its appId and its slots, in array order. A missing appId
 * throws JSONException. A missing "ads" array just leaves the list empty, while any slot that
 * fails to parse aborts the whole constructor.
 */
package ad.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ad server's answer to one ad request: {"err":{...}, "appId":"88", "ads":[slot entries]}.
 */
public class AdResponse {
    public String appId;
    public ArrayList<AdData> adDataList = new ArrayList<>();

    public AdResponse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        appId = object.getString("appId");
        JSONArray ads = object.optJSONArray("ads");
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                adDataList.add(new AdData(ads.getJSONObject(i)));
            }
        }
    }

    public String getAppId() {
        return appId;
    }

    public ArrayList<AdData> getAdDataList() {
        return adDataList;
    }
}
