/*
 * Collects a total duration, a tick interval and two listeners through chained setters, then wraps
 * them in an Android CountDownTimer subclass that forwards its callbacks to those listeners.
 * createTimer cancels and drops any earlier timer before building a new one, so setter changes
 * reach a timer only through the next createTimer. start builds a timer only if none exists and
 * then starts it, while cancel stops the current timer but keeps the reference, so a later start
 * restarts that same instance from its full duration.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.os.CountDownTimer;

/**
 * 计时器建造者【复用方便】
 *
 * 功能：完成倒计时计时器功能【仅用于倒计时】
 *
 * 使用说明：
 *  1.调用对应setXXX方法监听计时器倒计时
 *  2.调用start方法开始计时
 *  3.若打断倒计时，则调用cancel方法
 *  4.若重复使用计时器，则要重新创建计时器。简言之，每个计时器只被使用一次。
 *  5.复用该工具类方法：通过 {@link CountdownTimerBuilder#createTimer()}
 */
public final  class CountdownTimerBuilder {

    private TickingCountDownTimer timer;
    private long totalMillis;
    /**
     * Default tick interval of one second; values at or below zero are adjusted in createTimer.
     */
    private long intervalMillis = 1000;

    private TickListener tickListener;

    private FinishListener finishListener;

    public CountdownTimerBuilder setIntervalMillis(long interval) {
        this.intervalMillis = interval;
        return this;
    }

    public CountdownTimerBuilder setOnFinishListener(FinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public CountdownTimerBuilder setTotalMillis(long total) {
        this.totalMillis = total;
        return this;
    }

    public CountdownTimerBuilder setOnTickListener(TickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public void createTimer() {
        if (timer != null) {
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
        }

        // A non-positive interval is raised by 1000 ms: 0 becomes 1000 and -200 becomes 800, but
        // -1500 only becomes -500 and stays negative.
        if (intervalMillis <= 0) {
            intervalMillis += 1000;
        }

        // 按设定的总时长和间隔创建倒计时器
        timer = new TickingCountDownTimer(totalMillis, intervalMillis);
        // Listeners are handed over at creation time, so a setter called afterwards does not
        // affect this timer until createTimer runs again.
        timer.setOnTickListener(tickListener);

        if(timer != null) {
            timer.setOnFinishListener(finishListener);
        }
    }

    /**
     * An existing timer is reused as is, so settings changed after the first createTimer are
     * ignored here; the builder is returned for chaining.
     */
    public CountdownTimerBuilder start() {
        if (timer == null) {
            createTimer();
        }

        if (timer != null) {
            timer.start();
        }
        return this;
    }

    /**
     * Does nothing if no timer has been created yet.
     */
    public void cancel() {
        if (timer != null) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public interface TickListener {
        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        void onTick2(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish2();
    }

     /**
      * Forwards each CountDownTimer callback to its listener; while a listener is null, that
      * callback is dropped.
      */
     public static final class TickingCountDownTimer extends CountDownTimer {

         public TickingCountDownTimer(long millisInFuture, long countDownInterval) {
             super(millisInFuture, countDownInterval);
         }

         private TickListener tickListener;
         private FinishListener finishListener;

         public void setOnFinishListener(FinishListener finishListener) {
             this.finishListener = finishListener;
         }

         public void setOnTickListener(TickListener tickListener) {
             this.tickListener = tickListener;
         }


         @Override
         public void onTick(long millisUntilFinished) {
             if (tickListener != null) {
                 if (tickListener != null) {
                     tickListener.onTick2(millisUntilFinished);
                 }
             }
         }

         @Override
         public void onFinish() {
             if (finishListener != null) {
                 if (finishListener != null) {
                     finishListener.onFinish2();
                 }
             }
         }
    };

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() { }

    }
}
