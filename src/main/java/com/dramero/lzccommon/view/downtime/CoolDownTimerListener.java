/*
 * Receives the remaining milliseconds at each tick, then one call when the countdown ends.
 */
package com.dramero.lzccommon.view.downtime;

public interface CoolDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
