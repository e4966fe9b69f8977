/*
 * Stores and reads strings by key in one private SharedPreferences file; writes use apply, so they
 * return before the disk write finishes.
 */
package com.dramero.lzccommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Local string values kept in one SharedPreferences file. */
public class CoolSPUtil {

    private static final String NAME = "lzccommon_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, "" when there is none. */
    public static String getDataFromLoacl(Context context, String key) {
        // A missing key gives "", so callers cannot tell a missing key from a stored empty value.
        return sp(context).getString(key, "");
    }

    public static void insertDataToLoacl(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void clearDataFromLoacl(Context context) {
        // Removes every key in this file, not just one.
        sp(context).edit().clear().apply();
    }
}
