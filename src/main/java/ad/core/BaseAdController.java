/*
 * Drives one ad request. requestAd checks initialisation and ids, loads data through AdDataLoader,
 * picks the entry matching appId, adId and styleType, then tries that entry's AdData2 list in
 * order. Subclasses turn each AdData2 into an AdItem through getCurAdItem. The item's listener
 * advances on onNextAd, finishes on onSuccess, or ends in errHandler on onError. destroy releases
 * the item and the loader, after which loader callbacks are dropped.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.Common.Util.FFCountDownTimer;
import com.dordevel.ffadsdk.FFAdInitConfig;

import app.http.AdRequestHelper;
import ad.data.AdData;
import ad.data.AdData2;
import ad.data.AdResponse;
import ad.listener.AdDataListener;
import ad.listener.AdItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基本的请求数据 与聚合的控制
 */
public abstract class BaseAdController {
    public Context context;
    public AdData adData;
    public int curIndex;
    public AdDataLoader dataLoader;
    public AdItem curAdItem;

    public String styleType;
    public String appId, adId;
    /**
     * Overall timeout in seconds, read when requestAd starts; at 0 no timer is armed.
     */
    public int timeout = 0;

    public FFCountDownTimer timeoutTimer;
    public long beginTime;

    public long dataBeginTime;
    public long dataLoadTime;

    public BaseAdController(Context context, String styleType) {
        this.context = context;
        this.styleType = styleType;
        dataLoader = new AdDataLoader(context);
    }

    public BaseAdController(Context context, String styleType, boolean isCache, String cacheKey) {
        this.context = context;
        this.styleType = styleType;
        if (isCache && cacheKey != null) {
            dataLoader = new AdDataLoader(context, true, cacheKey);
        } else {
            dataLoader = new AdDataLoader(context);
        }
    }

    public abstract AdItem getCurAdItem(AdData2 adData);

    /**
     * Throws only when the SDK is not initialised; other failures go through errHandler, e.g. an
     * empty appId or adId gives 10002 and the isC check gives code 0. appId and adId are stored
     * only after these checks.
     */
    public void requestAd(String appId, final String adId) throws Exception {
        beginTime = System.currentTimeMillis();
        FFAdLogger.d("开始调用");
        if (!FFAdInitConfig.isInit()) {
            throw new Exception("请在 Application onCreate() 执行FFAdInitConfig init~方法");
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adId)) {
            errHandler(new AdError2(10002));
            return;
        }

        if (FFAdInitConfig.isC()) {
            errHandler(new AdError2(0));
            return;
        }

        this.appId = appId;
        this.adId = adId;
        dataBeginTime = System.currentTimeMillis();
        startTimeOutTimer();

        dataLoader.loadAd(appId, adId, new AdDataListener() {

            @Override
            public void onError(AdError2 err) {
                BaseAdController.this.errHandler(err);
                recordDataTime(false);
            }

            @Override
            public void onSuccess(AdResponse adResponse) {
                recordDataTime(true);
                boolean isFind = false;

                // A response for another app is rejected with 10005 without examining its list.
                if (appId.equals(adResponse.getAppId())) {
                    ArrayList<AdData> mAdList = adResponse.getAdDataList();

                    for (int i = 0; i < mAdList.size(); i++) {
                        AdData mAdData = mAdList.get(i);

                        if (!mAdData.getAdId().equals(adId)) {
                            continue;
                        }
                        // An INFORMATION_FLOW request accepts entries styled INFORMATION_FLOW or
                        // INFO_FLOW; other styles need an exact match.
                        if ("INFORMATION_FLOW".equals(styleType)) {
                            if ("INFORMATION_FLOW".equals(mAdData.getStyleType()) || "INFO_FLOW".equals(mAdData.getStyleType())) {
                                isFind = true;
                                adData = mAdData;
                                break;
                            }
                        } else {
                            if (styleType.equals(mAdData.getStyleType())) {
                                adData = mAdData;
                                isFind = true;
                                break;
                            }
                        }
                        // only the first entry with this ad id is considered
                        break;
                    }
                } else {
                    BaseAdController.this.errHandler(new AdError2(10005));
                    return;
                }

                if (isFind) {
                    startAd();
                } else {
                    BaseAdController.this.errHandler(new AdError2(10005));
                }
            }
        });
    }

    private void recordDataTime(boolean isSuccess) {
        dataLoadTime = System.currentTimeMillis() - dataBeginTime;
        FFAdLogger.d("数据请求耗时" + dataLoadTime);
    }


    private void startTimeOutTimer() {
        try {
            if (timeout > 0) {
                // timeout is multiplied by 1000, e.g. 5 gives 5000 for both duration and tick
                // interval. On expiry the controller is destroyed and 10017 reported; failing to
                // create the timer also reports 10017.
                timeoutTimer = new FFCountDownTimer(context, timeout * 1000, timeout * 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        BaseAdController.this.destroy();
                        errHandler(new AdError2(10017));
                    }
                }.start();
            }
        } catch (Exception e) {
            errHandler(new AdError2(10017));
        }
    }

    private void clearTimeOutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    private void startAd() {
        FFAdLogger.d("数据处理完毕");
        curIndex = 0;
        runCurAdView(curIndex);
    }


    /**
     * Every terminal error passes here: the timer stops and the error is reported. A failed load
     * time is recorded only for status 0, so TYPE_RETRY errors from an already loaded item do not
     * count as load failures. Then everything is destroyed.
     */
    public void errHandler(AdError2 errCode) {
        clearTimeOutTimer();
        sendErrCode(errCode);
        if (errCode.getStatus() == 0) {
            recordAdLoadTime(false);
        }
        destroy();
    }

    private void loadAdSuccess() {
        clearTimeOutTimer();
        FFAdLogger.d("广告响应成功" + (System.currentTimeMillis() - beginTime) + "--" + curIndex);
        recordAdLoadTime(true);
    }

    /**
     * The failed item is destroyed first so its listener cannot report again. With three entries,
     * a failure at index 2 goes to errHandler, while at index 0 or 1 the next index runs.
     */
    private void loadNextAd(AdError2 errCode) {
        if (curAdItem != null) {
            curAdItem.destroy();
        }
        if (curIndex == getAdList().size() - 1) {
            errHandler(errCode);
        } else {
            FFAdLogger.d("切换下一个广告" + curIndex);
            curIndex += 1;
            runCurAdView(curIndex);
        }
    }

    private void runCurAdView(int index) {
        AdData2 curData = getAdList().get(index);
        curAdItem = getCurAdItem(curData);
        if (curAdItem != null) {
            FFAdLogger.d("调用当前广告" + curAdItem.getClass().getName() + "  " + index);
            // Set before startRunAd, since the item's error timer and its choice between onNextAd
            // and onError read it; with three entries only index 2 gets false.
            curAdItem.setHasNextAd(index < getAdList().size() - 1);
            curAdItem.setBaseListener(new AdItemListener() {
                @Override
                public void onSuccess() {
                    loadAdSuccess();
                }

                @Override
                public void onError(AdError2 errCode) {
                    BaseAdController.this.errHandler(errCode);
                }

                @Override
                public void onNextAd(AdError2 errCode) {
                    loadNextAd(errCode);
                }
            });
            curAdItem.startRunAd();
        } else {
            // A null item is treated as a failed item with code 10011, moving on or ending through
            // loadNextAd.
            FFAdLogger.d("广告器不存在");
            loadNextAd(new AdError2(10011));
        }
    }

    /**
     * Stops the timer, destroys the current item and detaches the loader so no further data
     * callbacks arrive; dataLoader stays null afterwards.
     */
    public void destroy() {
        clearTimeOutTimer();
        if (curAdItem != null) {
            curAdItem.destroy();
            curAdItem = null;
        }
        if (dataLoader != null) {
            dataLoader.clearListener();
            dataLoader = null;
        }
    }

    /**
     * Reports total time since requestAd began, tagged with cid "FF" and the current index.
     */
    private void recordAdLoadTime(boolean isLoad) {
        long cTime = System.currentTimeMillis() - beginTime;
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("adid", adId);
        mParams.put("cid", "FF");
        mParams.put("ctype", isLoad ? 1 : 0);
        mParams.put("ctime", cTime);
        mParams.put("idx", curIndex);
        AdRequestHelper.getAsync(context, FFBuildConfig.reportMaterial(), mParams, null);
    }

    private void sendErrCode(AdError2 errCode) {
        if (errCode.getCode() == 10006) {
            errCode.getRetryDelay();
        }
        // Sends the code, detail and sub-code (as text) to the error report for this app and ad.
        FFAdiTools.configApiErrorReport(context, appId, adId, errCode.getCode(), errCode.getDetail(), errCode.getSubCode() + "");
    }

    public ArrayList<AdData2> getAdList() {
        return adData.getAdList();
    }

    /**
     * Null until an item exists, and for items without an sdkSn.
     */
    public String getCurAdSn() {
        if (curAdItem == null) {
            return null;
        } else {
            return curAdItem.sdkSn;
        }
    }
}
