/*
 * Holds one shared Gson instance; Gson is thread-safe, so every converter can reuse it.
 */
package com.dramero.lzccommon.network.common;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
