/*
 * Base ad container that reports one "ad shown" event after its check view is seen on screen in
 * two checks one second apart. The polling runs on a main-looper Handler that messages itself:
 * what 1 waits for the view to appear, and what 2 confirms it a second later. Attach, focus and
 * temporary-detach callbacks start and stop the polling. It ends for good once adShow has fired,
 * and it stops when the listener or parent is gone or the tick budget runs out.
 */
package com.dordevel.ffadsdk.FFCore.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

public class FFAdView extends RelativeLayout implements Handler.Callback {
    public Handler mHandler;

    public int index;

    public interface AdShowListener {
        void adClose();

        void adShow();
    }

    // 判断是否调了adShow方法
    public boolean hasSendAdShow = false;

    public FFAdView(Context context) {
        super(context);

        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public AdShowListener adShowListener;

    public void setAdShowListener(AdShowListener listener, boolean needCheckAdShow) {
        this.adShowListener = listener;
        this.needCheckAdShow = needCheckAdShow;
    }

    // 最多执行30分钟没有被销毁自动销毁
    public int maxNum = 30 * 60;

    /**
     * 检查view是否显示，子类可以复写
     */
    public View getCheckView() {
        return this;
    }

    public boolean isChecking = false;
    public boolean needCheckAdShow = true;

    /**
     * All five conditions must hold, so a missing parent or an already-sent show keeps polling
     * from starting.
     */
    private boolean canCheckAdShow() {
        return adShowListener != null && needCheckAdShow && !hasSendAdShow && !isChecking && getParent() != null;
    }

    private void startCheckShow() {
        if (canCheckAdShow()) {
            // stopCheckShow nulls the handler, so a restart recreates it before sending the first
            // what-1 message right away.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper(), this);
            }
            isChecking = true;
            mHandler.sendEmptyMessage(1);
        }
    }

    private void stopCheckShow() {
        isChecking = false;
        if (mHandler != null) {
            // Removing all callbacks and messages drops any pending delayed check, so a stopped
            // view gets no more ticks.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void checkViewShow() {
        startCheckShow();
    }

    public void closeBtnAction() {
        if (adShowListener != null) {
            adShowListener.adClose();
            // 删除
            stopCheckShow();
            mHandler = null;
        }
    }

    /**
     * Stale messages arriving after a stop, or after the budget is used up, are ignored. A lost
     * parent, root or listener, or an already-sent show, stops the polling instead of rescheduling
     * it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 如果没有开启则直接退出，不要浪费cpu
        if (!isChecking || maxNum <= 0) {
            return false;
        }
        if (mHandler == null) {
            return false;
        }
        // 如果没有展示或者依旧在标记的view则去销毁
        if (maxNum == 0 || getParent() == null || getRootView() == null || adShowListener == null || hasSendAdShow || !needCheckAdShow) {
            stopCheckShow();
            return false;
        }

        boolean isInScreen = false;
        switch (msg.what) {
            // Example: the view comes on screen at t=0, so what 1 sees it and schedules what 2 for
            // t=1s; if it is still visible then, adShow fires, and otherwise polling goes back to
            // what 1.
            case 1:
                isInScreen = isShow();
                if (isInScreen) {
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case 2:
                isInScreen = isShow();
                //如果返回true，正常显示
                if (isInScreen) {
                    hasSendAdShow = true;
                    adShowListener.adShow();
                    stopCheckShow();
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            default:
                break;
        }
        // maxNum counts handled ticks rather than seconds. With one second between ticks, 1800
        // ticks bound polling to about thirty minutes, and the count is not reset when polling
        // restarts.
        maxNum--;

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FFAdLogger.d("onAttachedToWindow"+index);
        startCheckShow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FFAdLogger.d("onDetachedFromWindow"+index);
        stopCheckShow();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        startCheckShow();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        stopCheckShow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Losing window focus stops polling, since isShow requires focus anyway; regaining it
        // restarts polling only if canCheckAdShow allows.
        if (hasWindowFocus){
            startCheckShow();
        }else {
            stopCheckShow();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 检测当前广告View是否被展示了
     *
     * @return true：展示；false：未显示
     */
    private boolean isShow() {
        View targetView = getCheckView();

        Rect rect = new Rect();
        boolean ret = targetView.getGlobalVisibleRect(rect);
        FFAdLogger.d("监测是否在屏幕内:"+index
                + " hasWindowFocus():" + targetView.hasWindowFocus()
                + "getParent():" + getParent()
                + "rect width:" + rect.width() +
                " height:" + rect.height() +
                " left:" + rect.left
                + "top:" + rect.top
                + " show:" + ret
                +"getMeasuredWidth:"+targetView.getMeasuredWidth()+
                "getMeasuredHeight:"+targetView.getMeasuredHeight()
        );
        // The view must be attached, focused and wider and taller than 50 pixels when measured;
        // anything smaller never counts as shown.
        if (!ret || targetView.getMeasuredWidth() * targetView.getMeasuredHeight() <= 0||targetView.getParent()==null
                ||!targetView.hasWindowFocus() ||targetView.getMeasuredWidth()<=50||targetView.getMeasuredHeight()<=50) {
            return false;
        }

        // More than 20% of the measured area must be visible: a 200x100 view needs over 4000
        // visible pixels, so a visible rect of 100x50 (5000) passes.
        return rect.width()*rect.height() > targetView.getMeasuredWidth()*targetView.getMeasuredHeight()*0.2;
    }


}
