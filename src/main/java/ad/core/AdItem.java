/*
 * One ad source in a controller's fallback list. Subclasses implement loadAd and call
 * adLoadSuccess, adError, adExposure and adClick, while this base reports request, timing,
 * exposure and click URLs and forwards the outcome to one AdItemListener. startRunAd stamps the
 * start time, arms the error timer, then calls loadAd. hasLoadState lets only the first load
 * result count, so a late success after an error, or a second error, is ignored. destroy drops the
 * listener, so results arriving afterwards reach no one.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Constants.FFAdConstants;
import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.Common.Util.FFCountDownTimer;

import ad.data.AdData2;
import ad.listener.AdItemListener;
import app.http.AdRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdItem {
    public FFCountDownTimer errHandlerTimer;
    public Context context;
    public int index = 0;//当前索引
    public boolean isSendReq = false;//是否调用了请求地址
    public boolean isSendMurls = false;//检测曝光是否这么调用过

    public String adId;
    public String appId;
    public AdData2 adData;
    public String sdkSn;//sn值

    public AdItemListener baseListener;
    public String adMaterial = "";
    /**
     * 是否超时
     */
    public boolean isErrHandlerTimeout = false;

    /**
     * 是否滞空 一些注销问题
     */
    public boolean isClear = false;

    /**
     * 是否有下一个广告可切换
     */
    public boolean hasNextAd = false;

    public AtomicBoolean hasLoadState = new AtomicBoolean(false);

    //请求到响应的时间
    public long startLoadAdTime;
    public int errTimeout;


    public AdItem(Context context, int idx, String Appid, String adId, AdData2 ad) {
        this.context = context;
        this.index = idx;
        this.appId = Appid;
        this.adId = adId;
        this.adMaterial = "";
        this.adData = ad;
        this.isClear = false;
        errTimeout = ad.getErrTimeout();


        // sdkSn is filled only for source type 1; otherwise it stays null, so sendLoadTime sends
        // nothing and getCurAdSn reports no source.
        if (ad.getSourceType() == 1) {
            sdkSn = ad.getSdkInfo().getSn();
        }
    }


    /**
     * 设置基本事件回调
     *
     * @param listener
     */
    public void setBaseListener(AdItemListener listener) {
        this.baseListener = listener;
    }

    /**
     * 设置物料
     *
     * @param mt
     */
    public void setAdMaterial(String mt) {
        adMaterial = mt;
    }

    /**
     * Empty here; subclasses start their request in it and report back through adLoadSuccess or
     * adError so the controller can move on.
     */
    public void loadAd() {

    }

    /**
     * 销毁
     */
    public void destroy() {
        adMaterial = "";
        clearErrorTimer();
        baseListener = null;
        isClear = true;
    }


    /**
     * 设置是否有下一个可以使用
     *
     * @param hasNext
     */
    public void setHasNextAd(boolean hasNext) {
        this.hasNextAd = hasNext;
    }

    /**
     * 外面调用 加载广告
     */
    public void startRunAd() {
        // Stamped before loadAd so the durations sent by adLoadSuccess and adError cover the whole
        // load.
        startLoadAdTime = System.currentTimeMillis();
        startErrorTimer();
        loadAd();
    }


    /**
     * 广告请求成功
     */
    public void adLoadSuccess() {
        if (!hasLoadState.get()) {
            hasLoadState.set(true);
            sendReqUrl(true);
            sendLoadTime(true, System.currentTimeMillis() - startLoadAdTime);
            if (baseListener != null) {
                baseListener.onSuccess();
            }
        }
    }

    /**
     * 所有的广告请求错误需要一个 代码
     *
     * @param errCode
     */
    public void adError(AdError2 errCode) {
        adError(true, errCode);
    }

    /**
     * 广告错误处理
     *
     * @param isLoadError
     * @param errCode
     */
    public void adError(boolean isLoadError, AdError2 errCode) {
        // A load error counts only once, going to onNextAd when a later item exists and to onError
        // otherwise. A non-load error is marked TYPE_RETRY and passed to onError even after
        // loading finished.
        if (isLoadError) {
            if (!hasLoadState.get()) {
                hasLoadState.set(true);
                sendLoadTime(false, System.currentTimeMillis() - startLoadAdTime);
                sendReqUrl(false);
                if (hasNextAd) {
                    if (baseListener != null) {
                        baseListener.onNextAd(errCode);
                    }
                } else {
                    if (baseListener != null) {
                        baseListener.onError(errCode);
                    }
                }

            }
        } else {
            errCode.setStatus(AdError2.TYPE_RETRY);
            if (baseListener != null) {
                baseListener.onError(errCode);
            }
        }
    }

    /**
     * 广告曝光
     */
    public void adExposure() {
        sendMurls();
    }


    /**
     * 广告点击
     */
    public void adClick() {
        sendCurls();
    }


    /**
     * Clicks are not deduplicated: each call sends the click URLs again.
     */
    private void sendCurls() {
        ArrayList<String> sendlist = new ArrayList<>();
        ArrayList<String> curls = adData.getClickUrls();
        String tk = adData.getTk();
        // With material set, each URL gets "&crtivmd5=" plus the MD5 of the material, so "...?a=1"
        // becomes "...?a=1&crtivmd5=<hash>".
        if (!TextUtils.isEmpty(adMaterial)) {
            for (int i = 0; i < curls.size(); i++) {
                sendlist.add(curls.get(i) + "&crtivmd5=" + FFAdiTools.md5(adMaterial));
            }
            curls = sendlist;
        }
        AdRequestHelper.sendLogs(context, tk, curls);
    }


    private void sendMurls() {
        // Exposure is reported once per item however often adExposure is called.
        if (!isSendMurls) {
            isSendMurls = true;
            ArrayList<String> murls = adData.getExposureUrls();
            String tk = adData.getTk();
            ArrayList<String> sendlist = new ArrayList<>();
            if (!TextUtils.isEmpty(adMaterial)) {
                for (int i = 0; i < murls.size(); i++) {
                    sendlist.add(murls.get(i) + "&crtivmd5=" + FFAdiTools.md5(adMaterial));
                }
                murls = sendlist;
            }
            AdRequestHelper.sendLogs(context, tk, murls);
            FFAdLogger.d("发送曝光");
        }
    }


    /**
     * Sends the request URL once per item, with a success or failure status and the item's index
     * as text; isSendReq is set only when a URL exists.
     */
    private void sendReqUrl(boolean isSuccess) {
        if (adData != null) {
            if (isSendReq) {
                return;
            }
            String requrl = adData.getReqUrl();
            if (!TextUtils.isEmpty(requrl)) {
                isSendReq = true;
                if (isSuccess) {
                    FFAdiTools.dogetRequrl(context, requrl, FFAdConstants.ktRequrlTYStatus1, index + "");
                } else {
                    FFAdiTools.dogetRequrl(context, requrl, FFAdConstants.ktRequrlTYStatus2, index + "");
                }

            }
        }
    }

    /**
     * cid is sdkSn, which is null for items whose source type is not 1.
     */
    public void reportMaterial() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("adid", adId);
        mParams.put("cid", sdkSn);
        mParams.put("ads", adMaterial);
        mParams.put("idx", index);
        AdRequestHelper.getAsync(context, FFBuildConfig.reportMaterial(), mParams, null);
    }


    public void sendLoadTime(boolean isLoad, long loadtime) {
        FFAdLogger.w("广告响应耗时" + loadtime + " 结果：" + isLoad);
        // ctype is 1 for a load and 0 for a failure, and ctime is the elapsed milliseconds.
        if (sdkSn != null) {
            Map<String, Object> mParams = new HashMap<>();
            mParams.put("adid", adId);
            mParams.put("cid", sdkSn);
            mParams.put("ctype", isLoad ? 1 : 0);
            mParams.put("ads", adMaterial);
            mParams.put("ctime", loadtime);
            mParams.put("idx", index);
            AdRequestHelper.getAsync(context, FFBuildConfig.reportMaterial(), mParams, null);
        }
    }


    /**
     * 设置 错误倒计时
     */
    private void startErrorTimer() {
        // Armed only when a later item exists, with errTimeout as both duration and tick interval.
        // On expiry it marks isErrHandlerTimeout and sends the request URL with success status; it
        // does not itself call onNextAd. If creation throws, the timer is cleared and loading goes
        // on without it.
        if (hasNextAd) {
            try {
                errHandlerTimer = new FFCountDownTimer(context, errTimeout, errTimeout) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        isErrHandlerTimeout = true;
                        clearErrorTimer();
                        sendReqUrl(true);
                    }
                }.start();
            } catch (Exception e) {
                clearErrorTimer();
            }
        }
    }


    /**
     * The field is nulled after cancelling, so a second call from destroy or onFinish does
     * nothing.
     */
    private void clearErrorTimer() {
        if (errHandlerTimer != null) {
            errHandlerTimer.cancel();
            errHandlerTimer = null;
        }
    }


}
