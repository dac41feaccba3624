/*
 * Shows a single native express ad inside a caller-supplied FrameLayout and reports the outcome
 * through an optional listener. The static attach checks the ad flags, creates an instance, stamps
 * the last-shown time and calls onAdFailed, which is what starts the load. The SDK then calls back
 * into this object: onADLoaded adds and renders the view, the render callbacks report success or
 * failure, and onNoAD or onADClosed clear and hide the container.
 */
package app.ads.chapterend;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.Global;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.config.AdServiceHolder;
import app.util.Logger2;

@Deprecated
public class ChapterEndNativeAd implements NativeExpressAD.NativeExpressADListener {

    /**
     * 用于加载广告的容器
     */
    public final FrameLayout container;

    /**
     * 加载广告后的广告的视图
     */
    public NativeExpressADView adView;

    /**
     * 用于获取广告数据
     */
    public NativeExpressAD nativeExpressAD;

    /**
     * May be null; every callback checks it before use.
     */
    @Nullable
    public final ChapterEndAdListener listener;

    public ChapterEndNativeAd(FrameLayout container, ChapterEndAdListener listener) {
        this.container = container;
        this.listener = listener;
    }


    /**
     * Reads the field when called, so the delayed runnable in onADLoaded uses whichever view is
     * current after the 500 ms wait.
     */
    public static NativeExpressADView getAdView(ChapterEndNativeAd ad) {
        return ad.adView;
    }

    /**
     * 销毁广告
     */
    public void destroyAdView() {
        // Only destroys the view; it stays in the container and the field is not cleared.
        if (adView != null) {
            adView.destroy();
        }
    }


    //////////////////////////////////////////////////////
    //-----                                         -----
    //-----                广告相关的回调             ------
    //-----                                         -----
    //////////////////////////////////////////////////////

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Logger2.d("onNoAD : list size : " + adList.size());
        MobclickAgent.onEvent(container.getContext(), "adv_show", "gdt_native_adv");
        // Destroys the previous ad so repeated loads into the same container do not leak views.
        if (adView != null) {
            adView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Only the first view is used, since onAdFailed requests one ad.
        adView = adList.get(0);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.addView(getAdView(ChapterEndNativeAd.this));
                // Render errors are swallowed, so the listener may then get neither onSuccess nor
                // onAdFailed.
                try {
                    getAdView(ChapterEndNativeAd.this).render();
                } catch (Exception e) {
                    // render failures are ignored
                }
            }
        }, 500);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Success is signalled only after rendering, not when the ad data arrives.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        MobclickAgent.onEvent(container.getContext(), "adv_click", "gdt_native_adv");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger2.d("点击广告中的关闭按钮");
        // The container is hidden only when it holds children; the listener is told of the close
        // either way.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onNoAD(AdError adError) {
        Logger2.d("onNoAD : message :" + adError.getErrorMsg() + "\n" + "code:" + adError.getErrorCode());
        // Clearing is posted to the container's message queue, so the listener below is notified
        // before the views are removed.
        container.post(() -> {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

        });

        if (listener != null) {
            listener.onAdFailed();
        }
    }


    //////////////////////////////////////////////////////
    //-----                                         -----
    //-----                      广告的创建工厂         ------
    //-----                                         -----
    //////////////////////////////////////////////////////

    /**
     * 装备广告
     */
    @Nullable
    public static ChapterEndNativeAd attach(FrameLayout container, ChapterEndAdListener listener) {
        Logger2.d("attach");

        Logger2.d("分享免广告，或者后台关闭广告" +
                ApiConfig.INSTANCE.isNoAd());
        Logger2.d("展示广告策略：" +
                Global.INSTANCE.isCanShowNativeAd());
        Logger2.d("后台是否开启广告：" +
                ApiConfig.INSTANCE.getStrategy_ad_open());
        //根据后台策略加载广告；
        if (!ApiConfig.INSTANCE.isNoAd() && Global.INSTANCE.isCanShowNativeAd()) {
            Logger2.d("展示广告");

            Logger2.d("attach end");
            ChapterEndNativeAd result = new ChapterEndNativeAd(container, listener);
            // Stores the time when the load is started, before any ad has been received.
            Global.INSTANCE.setLastShowChapterEndAdvTime(System.currentTimeMillis());

            // Despite its name, this call starts the ad request.
            result.onAdFailed();

            return result;
        }

        if (listener != null) {
            listener.onAdFailed();
        }
        return null;
    }

    public void onAdFailed() {
        // Requests a full-width, content-height ad using the app and position ids from the shared
        // ad config, with this object as the SDK listener.
        nativeExpressAD = new NativeExpressAD(container.getContext(), new ADSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
                AdServiceHolder.Companion.getInstance().getAdConfig().getAppId(), AdServiceHolder.Companion.getInstance().getAdConfig().getNativePosId(),
                ChapterEndNativeAd.this);
        // Videos use autoplay policy 0 and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Asks the SDK for one ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
    }


    /**
     * 底部广告加载相关的监听器
     */
    public interface ChapterEndAdListener {

        /**
         * 加载广告成功
         */
        void onSuccess();

        /**
         * 加载广告失败
         */
        void onAdFailed();

        /**
         * 点击了广告的关闭按钮
         */
        void onAdClose();
    }

}
