/*
 * Wraps android.os.CountDownTimer so a countdown can be restarted or stopped through one object,
 * with its events going to a replaceable listener. Each startDown creates a new underlying timer
 * with a 1000 ms interval. The listener field is read at every event, so a listener set
 * mid-countdown receives the remaining ticks.
 */
package com.dramero.lzccommon.view.downtime;

import android.os.CountDownTimer;

/**
 * Counts down in steps of one second on the main thread and reports to its listener.
 */
public class CoolDownTimer {
    private CountDownTimer timer;
    private CoolDownTimerListener listener;

    public void setListener(CoolDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a countdown of totalMillis, replacing one still running.
     */
    public void startDown(long totalMillis) {
        // Cancelling first keeps two timers from ticking to the same listener.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown; its listener hears nothing more.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
