/*
 * Reads one ad click description from JSON once, in the constructor, into public fields that the
 * getters return as they are; nothing is validated or derived.
 */
package click;

import org.json.JSONObject;

/**
 * What a click on a Brand ad does, from the ad's JSON: type 1 opens jumpUrl, 2 downloads downloadUrl
 * (packageName, title), 3 opens deepLink; target "browser" opens jumpUrl in the system browser;
 * clickType "1" only closes the ad.
 */
public class ClickModel {
    public int type;
    public String clickType;
    public String jumpUrl;
    public String downloadUrl;
    public String deepLink;
    public String packageName;
    public String title;
    public String target;
    public String payload;

    /**
     * Every opt call returns a default instead of throwing. A missing or non-numeric "type"
     * becomes 0, which matches none of the actions 1 to 3, and a missing string key becomes ""
     * rather than null.
     */
    public ClickModel(JSONObject json) {
        type = json.optInt("type");
        clickType = json.optString("clickType");
        jumpUrl = json.optString("jumpUrl");
        downloadUrl = json.optString("downloadUrl");
        deepLink = json.optString("deepLink");
        packageName = json.optString("packageName");
        title = json.optString("title");
        target = json.optString("target");
        payload = json.optString("payload");
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same field as getType.
     */
    public int getActionType() {
        return type;
    }

    public String getClickType() {
        return clickType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns jumpUrl, the same value as getJumpUrl.
     */
    public String getClickThrough() {
        return jumpUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public String getPayload() {
        return payload;
    }
}
