/*
 * Fetches lists of news items from a server on a background task and hands them to the listener.
 * It also tracks which items have appeared on screen, sending each item's impression URLs once and
 * its click URLs on click. Callers bind each item's row through `onExpouse`, which queues the item
 * in `waitList`, and then call `onScrolledExpouse` (or `onScrolled` with the adapter's list) as
 * the list moves. Each item's `expouse` flag and weak view reference are the shared state. Clicks
 * are only acted on after an item has been marked exposed.
 */
package com.dordevel.ffadsdk.AdViews.informationflow;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdJumpMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFAdInitConfig;
import com.dordevel.ffadsdk.fffengfei.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.AdRequestHelper;
import app.http.Result;

import app.task.BaseTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFInformationApi
{
    public String appId;
    public String uId;

    public Context mContext;
    public InformationFlowListener informationFlowListener;

    /**
     * This holds items that have been bound to a view but not yet seen. `onScrolledExpouse`
     * rebuilds the list on every pass and `clear` empties it.
     */
    public List<InformationFlowData> waitList = new ArrayList<>();


    public FFInformationApi(Context context, String appId,
                            InformationFlowListener informationFlowListener)
    {
        this.appId = appId;
        this.uId = FFAdiTools.getUid(context);
        this.mContext = context;
        this.informationFlowListener = informationFlowListener;
    }

    /**
     * These fixed codes are meant for the `channel` argument, which is sent as the "id" request
     * parameter.
     */
    public static class Channel
    {
        public static String HEADLINE = "SYLB10";
        public static String HISTORY = "LS153";
        public static String CULTURE = "WH25";
        public static String FINANCE = "CJ33";
        public static String FASHION = "SS78";
        public static String MILITARY = "JS83";
        public static String CARS = "QC45";
        public static String EDUCATION = "JY90";
        public static String TRAVEL = "LY67";
        public static String LITTLEVIDEO = "VIDEOSHORT";
        public static String SPORTS = "TY43";
        public static String SCIENCE = "KJ123";
        public static String HEALTH = "JK36";
        public static String ENTERTAINMENT = "YL53";
        public static String REALESTATE = "FC81";

    }


    /**
     * These values are meant for the `action` argument, which is sent as the "action" parameter.
     */
    public static class Action
    {
        public static String UP = "up";
        public static String DEFAULT = "default";
        public static String DOWN = "down";
    }

    /**
     * @param action
     *     使用下面的方法：up, down, default
     */
    public void loadInformationFlow(final String channel, final String dataId, final String
            action) throws RuntimeException
    {
        // The check happens on the calling thread, before any task is created.
        if (!FFAdInitConfig.isInit())
            throw new RuntimeException("sdk is not init");

        new BaseTask<List<InformationFlowData>>()
        {
            @Override
            public List<InformationFlowData> doBackground() throws Throwable
            {

                String url = FFBuildConfig.informationUrl();
                Map<String, Object> params = new HashMap<>();
                params.put("id", channel);
                params.put("gv", "6.6.2");
                params.put("proid", dataId);
                params.put("os", "android_" + Build.VERSION.RELEASE);
                params.put("publishid", "4002");
                params.put("uid", uId);
                params.put("action", action);
                params.put("sfrom", "advert");

                // A non-zero `errorCode` or missing data makes `doBackground` return null, and
                // `onSuccess` turns that into error 10100.
                Result result = AdRequestHelper.requestJsonArray(mContext, url, params);

                if (result.errorCode != 0)
                {
                    return null;
                }

                JSONArray data = (JSONArray) result.data;

                if (null == data)
                {
                    return null;
                }


                List<InformationFlowData> list = new ArrayList<>();

                int len = data.length();
                // The count is added to the same parameter map after the request, so the report
                // carries every request parameter plus the number of items returned.
                params.put("count", len);
                AdRequestHelper.reportInformation(mContext, params);

                // An element that fails to parse is skipped, so the resulting list can be shorter
                // than `len`.
                for (int i = 0; i < len; i++)
                {
                    JSONObject dic = null;
                    try
                    {
                        dic = data.getJSONObject(i);
                        InformationFlowData flowData = new InformationFlowData(dic);
                        list.add(flowData);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                return list;
            }

            // Exceptions thrown in `doBackground` end up here and are reported with the same code
            // 10100 as an empty response.
            @Override
            public void onError(String message, Throwable ex)
            {
                super.onError(message, ex);
                FFAdLogger.e(message, ex);
                if (null != informationFlowListener)
                {
                    informationFlowListener.onInformationFlowError(10100);
                }
            }

            @Override
            public void onSuccess(List<InformationFlowData> list)
            {
                super.onSuccess(list);
                // A null result is reported as an error whenever a listener is set. With no
                // listener, nothing happens.
                if (null == list || null == informationFlowListener)
                {
                    if (null != informationFlowListener)
                    {
                        informationFlowListener.onInformationFlowError(10100);
                    }
                    return;
                }

                // An empty but non-null list is reported as "no information" rather than as an
                // error.
                if (list.size() > 0)
                {
                    informationFlowListener.onInformationFlowLoaded(list);
                } else
                {
                    informationFlowListener.onNoInformation();
                }
            }
        }.execute();

    }


    /**
     * Clicks on items not yet marked exposed are ignored, so click URLs are only ever sent after
     * impression URLs.
     */
    public void onClick(View view, InformationFlowData data)
    {
        if (null == data)
        {
            return;
        }
        if (data.expouse)
        {
            sendCurls(data);
            FFAdJumpMgr.getInstance().jump(mContext, data.url);
        }
    }

    public void onExpouse(View view, InformationFlowData data)
    {
        if (null == data)
        {
            return;
        }

        // An already-exposed item is neither re-bound nor queued again.
        if (data.expouse)
        {
            return;
        }

        // The weak reference is replaced when it is missing, cleared, or points to a different
        // view, as happens when rows are recycled. The same view is kept as it is.
        if (null == data.viewContainer || null == data.viewContainer.get())
        {
            data.viewContainer = new WeakReference<>(view);
        } else if (data.viewContainer.get() != view)
        {
            data.viewContainer = new WeakReference<>(view);
        }

        // The item id is stored in the view's tag so that `onScrolledExpouse` can tell whether the
        // view has since been bound to another item.
        view.setTag(R.id.tag_id, data.id);

        // `InformationFlowData` does not override `equals`, so this check is by identity, and the
        // same object is queued at most once.
        if (waitList.contains(data))
        {
            return;
        }

        waitList.add(data);
    }

    /**
     * Checks only the visible positions of the given list, without using `waitList`. `list` must
     * index the same positions as the list view. An item counts as seen when its top y in the
     * window is below the list's height and above minus its own height. For a list 1000 tall and a
     * row 200 tall, a top of -150 counts and a top of -200 does not.
     */
    public void onScrolled(
        AbsListView listView, int firstVisibleItem, int visibleItemCount,
        List<InformationFlowData> list
    )
    {
        int listViewHeight = listView.getHeight();
        int end = firstVisibleItem + visibleItemCount;

        for (int i = firstVisibleItem; i < end; i++)
        {
            InformationFlowData data = list.get(i);
            if (null != data)
            {
                if (null == data.viewContainer)
                {
                    continue;
                }
                if (null == data.viewContainer.get())
                {
                    continue;
                }

                if (data.expouse)
                {
                    continue;
                }

                View v = data.viewContainer.get();
                int[] pos = new int[2];
                v.getLocationInWindow(pos);

                if (pos[1] < listViewHeight && pos[1] > (0 - v.getHeight()))
                {
                    // Clearing the view reference after marking the item means it is never
                    // measured again.
                    data.expouse = true;
                    data.viewContainer = null;
                    sendMurls(data);

                }
            }
        }
    }

    /**
     * Exposes queued items whose view still shows that item, is attached, and overlaps the list's
     * window bounds. For a list at y 100 with height 1000, the bottom is 1100, so a 200-tall row
     * counts when its top lies strictly between -100 and 1100. Only items that fail these checks
     * are kept; items with a null or cleared view, or already exposed, drop out of the queue.
     */
    public void onScrolledExpouse(View listView)
    {
        int[] pos = new int[2];
        listView.getLocationInWindow(pos);
        int top = pos[1];
        int bottom = pos[1] + listView.getHeight();

        List<InformationFlowData> lastList = new ArrayList<>();

        for (InformationFlowData data : waitList)
        {
            if (null != data)
            {
                if (null == data.viewContainer)
                {
                    continue;
                }
                if (null == data.viewContainer.get())
                {
                    continue;
                }

                if (data.expouse)
                {
                    continue;
                }

                View v = data.viewContainer.get();

                Object idObj = v.getTag(R.id.tag_id);

                v.getLocationInWindow(pos);
                // Comparing the id with the tag set in `onExpouse` rejects views that were
                // recycled for another item.
                if (data.id.equals(idObj) && ViewCompat.isAttachedToWindow(v) && pos[1] < bottom && pos[1] > (top - v.getHeight()))
                {
                    data.expouse = true;
                    data.viewContainer = null;
                    sendMurls(data);
                } else
                {
                    lastList.add(data);
                }
            }
        }

        // Only the survivors that still need checking remain queued.
        waitList = lastList;
    }

    /**
     * Sends the item's `async_click` URLs. The constructor always builds this list as an
     * `ArrayList`, which the cast relies on.
     */
    private void sendCurls(InformationFlowData data)
    {
        ArrayList<String> urls = (ArrayList<String>) data.async_click;
        if (urls != null)
        {
            AdRequestHelper.sendLogs(mContext, null, urls);
        }
    }

    /**
     * Sends the impression URLs read from the JSON "pvurl" array, then logs the item's title.
     */
    private void sendMurls(InformationFlowData data)
    {
        ArrayList<String> urls = (ArrayList<String>) data.pyurl;

        if (urls != null)
        {
            AdRequestHelper.sendLogs(mContext, null, urls);
        }

        FFAdLogger.d("发送曝光:----" + data.title);
    }

    /**
     * This only empties the queue; items keep their `expouse` flags and view references.
     */
    public void clear()
    {
        waitList.clear();
    }
}
