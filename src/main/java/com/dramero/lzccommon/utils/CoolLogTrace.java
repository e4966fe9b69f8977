/*
 * Sends info and error messages to ViseLog.log at Android log levels, under a fixed tag unless the
 * caller gives one.
 */
package com.dramero.lzccommon.utils;

import android.util.Log;

import com.dramero.lzccommon.log.ViseLog;

public class CoolLogTrace {

    private static final String TAG = "CoolLogTrace";

    public static void i(String msg) {
        ViseLog.log(Log.INFO, TAG, msg);
    }

    public static void i(String tag, String subTag, String msg) {
        // subTag is folded into the message text, because the call takes a single tag.
        ViseLog.log(Log.INFO, tag, subTag + ": " + msg);
    }

    public static void e(String msg) {
        ViseLog.log(Log.ERROR, TAG, msg);
    }
}
