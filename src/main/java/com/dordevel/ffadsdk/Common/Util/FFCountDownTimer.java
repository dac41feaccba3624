package com.dordevel.ffadsdk.Common.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by delayed Handler messages; onTick and onFinish run on the handler's looper,
 * not on the thread that called start.
 */
public abstract class FFCountDownTimer {
    public final long mMillisInFuture;
    public final long mCountdownInterval;
    public Context mContext;
    public long mStopTimeInFuture;
    public volatile boolean mCancelled = false;

    /**
     * @param millisInFuture 毫秒,倒计时总时长
     * @param countDownInterval 毫秒数,每隔多少时间
     */
    public FFCountDownTimer(Context context, long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
        this.mContext = context;
    }

    /**
     * 取消倒计时
     */
    public synchronized final void cancel() {
        // mCancelled is checked after onTick, so a cancel during onTick still stops the next tick
        // from being scheduled. It is set before the pending tick is removed.
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 开始倒计时
     */
    public synchronized final FFCountDownTimer start() {
        // A zero or negative duration calls onFinish right away on the calling thread and queues
        // nothing.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The deadline uses elapsedRealtime, so wall-clock changes do not shift it; calling start
        // again resets it.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mCancelled = false;
        return this;
    }

    /**
     * 重写该方法,完成倒计时的逻辑
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 重写该方法,定时器结束
     */
    public abstract void onFinish();

    public static final int MSG = 1;
    // handles counting down
    public Handler mHandler = new Handler((mContext == null)? Looper.getMainLooper() : mContext.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            synchronized (FFCountDownTimer.this) {
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // With less than one interval left there is no onTick, just a wait until onFinish.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Example: with a 1000 ms interval, an onTick that takes 300 ms gives a delay
                    // of 700. One that takes 2300 ms gives -1300, raised by whole intervals to
                    // 700, so missed ticks are dropped rather than fired late.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    if (!mCancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };
}
