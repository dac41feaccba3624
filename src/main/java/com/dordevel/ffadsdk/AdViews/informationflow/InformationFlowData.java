/*
 * Holds one news item parsed from a JSON object, together with the runtime state that
 * `FFInformationApi` uses to track whether the item has appeared on screen. Text fields come from
 * `optString`, so a missing key never throws. Each URL or image list stays null when its array is
 * absent and otherwise keeps every element in order.
 */
package com.dordevel.ffadsdk.AdViews.informationflow;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationFlowData
{
    public String title;
    public String id;
    public String thumbnail;
    public String url;
    public String view;

    /**
     * This is set by `onExpouse` and set back to null once the item is marked exposed. The weak
     * reference lets recycled row views be collected.
     */
    public WeakReference<View> viewContainer;
    public List<String> iimage;
    /**
     * This list is filled from the JSON key "pvurl" and used as the item's impression URLs.
     */
    public List<String> pyurl;
    public List<String> async_click;

    /**
     * This becomes true the first time the item is judged visible. From then on, clicks are acted
     * on and impressions are not sent again.
     */
    public boolean expouse = false;

    public InformationFlowData(JSONObject obj)
    {
        this.title = obj.optString("title");
        this.id = obj.optString("id");
        this.thumbnail = obj.optString("thumbnail");
        this.url = obj.optString("url");
        this.view = obj.optString("view");

        JSONArray pvurl = obj.optJSONArray("pvurl");
        JSONArray async_click = obj.optJSONArray("async_click");

        //图片
        JSONArray iimage = obj.optJSONArray("iimage");
        if (iimage != null)
        {
            this.iimage = new ArrayList<>();
            int len = iimage.length();
            for (int i = 0; i < len; i++)
            {
                this.iimage.add(iimage.optString(i));
            }
        }

        if (pvurl != null)
        {
            this.pyurl = new ArrayList<>();
            int len = pvurl.length();
            for (int i = 0; i < len; i++)
            {
                this.pyurl.add(pvurl.optString(i));
            }
        }

        if (async_click != null)
        {
            this.async_click = new ArrayList<>();
            int len = async_click.length();
            for (int i = 0; i < len; i++)
            {
                this.async_click.add(async_click.optString(i));
            }
        }
    }

    /**
     * Leaves every field null and `expouse` false.
     */
    public InformationFlowData()
    {
    }
}
