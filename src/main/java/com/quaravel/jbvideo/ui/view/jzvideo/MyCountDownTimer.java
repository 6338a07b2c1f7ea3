/*
 * Counts down on the main thread, working out the time left from an absolute stopAt on
 * SystemClock.uptimeMillis rather than by adding up intervals, so late callbacks do not make it
 * drift. remaining is the single source of truth between runs: onPause saves it, onResume turns it
 * back into a new stopAt, and cancel sets it to 0. start just calls onResume, so once cancelled or
 * finished the timer cannot be started again.
 */
package com.quaravel.jbvideo.ui.view.jzvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：start 开始，每 interval 毫秒回调 onTick(剩余毫秒)，到时回调 onFinish；
 * onPause 停下并记住剩余时间，onResume 从剩余时间继续，cancel 彻底停止。
 */
public abstract class MyCountDownTimer {
    private final long interval;
    /**
     * Bound to the main looper, so onTick and onFinish always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 10000 ms and a 3000 ms interval, ticks report about 10000, 7000, 4000 and 1000
            // ms left; the last delay is shortened to 1000 ms, so onFinish fires at the stop time.
            remaining = stopAt - SystemClock.uptimeMillis();
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                onFinish();
            } else {
                onTick(remaining);
                // min keeps the final wait from overshooting the stop time.
                handler.postDelayed(this, Math.min(interval, remaining));
            }
        }
    };

    public MyCountDownTimer(long millisInFuture, long interval) {
        this.remaining = millisInFuture;
        this.interval = interval;
    }

    public void start() {
        onResume();
    }

    public void onPause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            // Clamped at 0, so a pause that comes after the stop time leaves nothing to resume.
            remaining = Math.max(0, stopAt - SystemClock.uptimeMillis());
        }
    }

    public void onResume() {
        // Ignored while already running or when no time is left, which makes repeated calls
        // harmless.
        if (!running && remaining > 0) {
            running = true;
            stopAt = SystemClock.uptimeMillis() + remaining;
            // post rather than postDelayed, so the first onTick comes at once with the full
            // remaining time.
            handler.post(tick);
        }
    }

    public void cancel() {
        running = false;
        remaining = 0;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
