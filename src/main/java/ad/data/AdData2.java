/*
 * Holds one waterfall entry read leniently from JSON. Every field uses an opt* read, so missing
 * keys become 0, empty strings or empty lists rather than errors. sdkInfo is always constructed,
 * even when there is no "sdkInfo" object. Many getters are aliases of one field: sourceType,
 * template, screenType, adLabel, and SdkInfo's platform, appId and adId each have several names.
 * Changing one of those fields therefore changes what every alias returns.
 */
package ad.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One waterfall entry: a Brand (sourceType 0), network (1, with its sdkInfo) or Dsp (2) ad, with the
 * tracking URLs that the SDK reports to.
 */
public class AdData2 {
    /**
     * The JSONObject given to the constructor itself, kept for keys this class does not map.
     */
    public JSONObject json;
    public int sourceType;
    public int errTimeout;
    public String sn;
    public String tk;
    public String reqUrl;
    /** The Brand/Dsp creative: a JSON text with the click fields and "data" items. */
    public String template;
    public String screenType;
    public String adLabel;
    public SdkInfo sdkInfo;
    public ArrayList<String> clickUrls;
    public ArrayList<String> exposureUrls;

    public AdData2(JSONObject object) {
        json = object;
        // A missing sourceType gives 0, which the class comment reads as a Brand entry.
        sourceType = object.optInt("sourceType");
        // A missing or non-numeric errTimeout falls back to 3000 under optInt's rules.
        errTimeout = object.optInt("errTimeout", 3000);
        sn = object.optString("sn");
        tk = object.optString("tk");
        reqUrl = object.optString("reqUrl");
        template = object.optString("template");
        screenType = object.optString("screenType");
        adLabel = object.optString("adLabel");
        // optJSONObject gives null for a missing or non-object value, and SdkInfo turns that into
        // empty strings.
        sdkInfo = new SdkInfo(object.optJSONObject("sdkInfo"));
        clickUrls = strings(object.optJSONArray("clickUrls"));
        exposureUrls = strings(object.optJSONArray("exposureUrls"));
    }

    /**
     * Converts each item with optString, so numbers become text: ["a", 5] gives ["a", "5"]. A null
     * array gives an empty list because the null check sits in the loop condition.
     */
    static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Same value as getSourceType; getType and getBType below are further aliases.
     */
    public int getAdType() {
        return sourceType;
    }

    public int getType() {
        return sourceType;
    }

    public int getBType() {
        return sourceType;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * getResponse, getContent and getAdJson all return the same template text.
     */
    public String getResponse() {
        return template;
    }

    public String getContent() {
        return template;
    }

    public String getAdJson() {
        return template;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getStyle() {
        return screenType;
    }

    public String getAdStyle() {
        return screenType;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public String getIconText() {
        return adLabel;
    }

    public String getTagName() {
        return adLabel;
    }

    public String getAdTag() {
        return adLabel;
    }

    /**
     * getUnion, getUnionInfo, getConfig and getSdkConfig all return the same object as getSdkInfo.
     */
    public SdkInfo getUnion() {
        return sdkInfo;
    }

    public SdkInfo getUnionInfo() {
        return sdkInfo;
    }

    public SdkInfo getConfig() {
        return sdkInfo;
    }

    public SdkInfo getSdkConfig() {
        return sdkInfo;
    }

    public int getErrTimeout() {
        return errTimeout;
    }

    public String getSn() {
        return sn;
    }

    public String getTk() {
        return tk;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public ArrayList<String> getClickUrls() {
        return clickUrls;
    }

    public ArrayList<String> getExposureUrls() {
        return exposureUrls;
    }

    /**
     * The network that serves a sourceType 1 entry, and its ids there.
     */
    public static class SdkInfo {
        public String sn;
        public String platform;
        public String appId;
        public String appKey;
        public String adId;
        public String adapterName;

        /**
         * A null object is swapped for an empty one, so every field reads as an empty string
         * instead of the constructor throwing.
         */
        public SdkInfo(JSONObject object) {
            if (object == null) {
                object = new JSONObject();
            }
            sn = object.optString("sn");
            platform = object.optString("platform");
            appId = object.optString("appId");
            appKey = object.optString("appKey");
            adId = object.optString("adId");
            adapterName = object.optString("adapterName");
        }

        public String getSn() {
            return sn;
        }

        public String getPlatform() {
            return platform;
        }

        /**
         * getUnionName, getChannel, getSdkCode and getSource all return platform.
         */
        public String getUnionName() {
            return platform;
        }

        public String getChannel() {
            return platform;
        }

        public String getSdkCode() {
            return platform;
        }

        public String getSource() {
            return platform;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * Returns appId; there is no separate client-id key.
         */
        public String getClientId() {
            return appId;
        }

        public String getAdId() {
            return adId;
        }

        /**
         * getPosId, getPlacementId, getCodeId and getPlaceId all return the same adId.
         */
        public String getPosId() {
            return adId;
        }

        public String getPlacementId() {
            return adId;
        }

        public String getCodeId() {
            return adId;
        }

        public String getPlaceId() {
            return adId;
        }

        public String getAdapterName() {
            return adapterName;
        }
    }
}
