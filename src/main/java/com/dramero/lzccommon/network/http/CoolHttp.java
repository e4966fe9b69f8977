/*
 * A static holder for the application context and the current HttpGlobalConfig, which requests
 * read when they start. init must run before requests that need the context, such as the disk
 * cache. BASE returns its argument unchanged so a request chain can start from CoolHttp.
 */
package com.dramero.lzccommon.network.http;

import android.content.Context;

import com.dramero.lzccommon.network.http.config.HttpGlobalConfig;
import com.dramero.lzccommon.network.http.request.BaseHttpRequest;

/** Entry point: CoolHttp.init(ctx); CoolHttp.CONFIG()...; CoolHttp.BASE(request).request(callback). */
public final class CoolHttp {

    private static Context context;
    private static volatile HttpGlobalConfig config = new HttpGlobalConfig();

    private CoolHttp() {
    }

    public static void init(Context ctx) {
        // The application context is stored so that this static field keeps no activity alive.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Starts new settings: everything chained on the result replaces the previous configuration. */
    public static HttpGlobalConfig CONFIG() {
        // The old config and any Retrofit it built are dropped. The field is volatile, so requests
        // started afterwards on any thread see the new config.
        config = new HttpGlobalConfig();
        return config;
    }

    public static HttpGlobalConfig getConfig() {
        return config;
    }

    public static <R extends BaseHttpRequest<R>> R BASE(R request) {
        return request;
    }
}
