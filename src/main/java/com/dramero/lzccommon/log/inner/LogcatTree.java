/*
 * Forwards priority, tag and message to logcat unchanged.
 */
package com.dramero.lzccommon.log.inner;

import android.util.Log;

/** Writes log lines to logcat. */
public class LogcatTree implements ITree {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
