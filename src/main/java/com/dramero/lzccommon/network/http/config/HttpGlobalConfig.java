/*
 * Holds network settings from fluent calls and turns them into one lazily built Retrofit. The
 * first getRetrofit call builds an OkHttpClient with the shared pool, the timeouts and a header
 * interceptor, and optionally the in-memory cookie jar and the disk cache. The caller's
 * interceptors are added after that, in the order given. Once built, the Retrofit is cached, so
 * later setter calls on the same config have no effect; CoolHttp.CONFIG() is the way to change
 * settings. Global params are not used here, because BaseHttpRequest adds them to each URL.
 */
package com.dramero.lzccommon.network.http.config;

import android.content.Context;

import com.dramero.lzccommon.network.convert.GsonConverterFactory;
import com.dramero.lzccommon.network.http.CoolHttp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Settings of CoolHttp, filled by the chain after CoolHttp.CONFIG() (timeouts in seconds). The Retrofit
 * is built from them at the first request; a new CONFIG() call starts a new config.
 */
public class HttpGlobalConfig {

    /**
     * The pool is static, so clients built from successive configs share pooled connections.
     */
    private static final ConnectionPool POOL = new ConnectionPool();
    /** Cookies kept in memory per host while cookies are on. */
    private static final CookieJar COOKIES = new CookieJar() {
        // Cookies are keyed by url.host() alone, and loading returns a host's whole list without
        // checking path or expiry attributes.
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Cookies are merged by name. An old cookie is kept only if no incoming cookie has its
            // name, then all incoming cookies are appended. For example, stored {a=1, b=2} plus
            // received {b=3} gives {a=1, b=3}.
            List<Cookie> kept = new ArrayList<>();
            // Calling the synchronized loadForRequest from inside this synchronized method is
            // allowed, because Java monitors are reentrant.
            for (Cookie old : loadForRequest(url)) {
                boolean replaced = false;
                for (Cookie c : cookies) {
                    replaced |= c.name().equals(old.name());
                }
                if (!replaced) {
                    kept.add(old);
                }
            }
            kept.addAll(cookies);
            // The host's list is replaced, not edited, so a list handed out earlier by
            // loadForRequest doesn't change underneath its user.
            store.put(url.host(), kept);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = store.get(url.host());
            // An unknown host gets a fresh empty list, never null.
            return list == null ? new ArrayList<Cookie>() : list;
        }
    };

    private String baseUrl;
    /**
     * Both maps start empty so they can be iterated without null checks. The setters store the
     * caller's map itself, so passing null makes that later iteration throw NullPointerException.
     */
    private Map<String, String> globalHeaders = new HashMap<>();
    private Map<String, String> globalParams = new HashMap<>();
    /**
     * Each timeout defaults to 10 seconds.
     */
    private long readTimeout = 10, writeTimeout = 10, connectTimeout = 10;
    /**
     * The default is 0, meaning no retries. The value counts extra attempts after the first.
     */
    private int retryCount;
    private long retryDelayMillis;
    private boolean cookie, httpCache;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Converter.Factory converterFactory;
    private CallAdapter.Factory callAdapterFactory;
    private Retrofit retrofit;

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * The map is kept by reference, and the header interceptor iterates that same map. Entries the
     * caller adds or changes later therefore still reach requests.
     */
    public HttpGlobalConfig globalHeaders(Map<String, String> headers) {
        this.globalHeaders = headers;
        return this;
    }

    public HttpGlobalConfig globalParams(Map<String, String> params) {
        this.globalParams = params;
        return this;
    }

    public HttpGlobalConfig readTimeout(long seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public HttpGlobalConfig writeTimeout(long seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    public HttpGlobalConfig connectTimeout(long seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public HttpGlobalConfig retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpGlobalConfig retryDelayMillis(long millis) {
        this.retryDelayMillis = millis;
        return this;
    }

    public HttpGlobalConfig setCookie(boolean cookie) {
        this.cookie = cookie;
        return this;
    }

    public HttpGlobalConfig setHttpCache(boolean httpCache) {
        this.httpCache = httpCache;
        return this;
    }

    public HttpGlobalConfig interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public HttpGlobalConfig converterFactory(Converter.Factory factory) {
        this.converterFactory = factory;
        return this;
    }

    public HttpGlobalConfig callAdapterFactory(CallAdapter.Factory factory) {
        this.callAdapterFactory = factory;
        return this;
    }

    public Map<String, String> getGlobalParams() {
        return globalParams;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    /**
     * synchronized so that two first requests on different threads build only one Retrofit.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The interceptor captures the map set at build time, so a later globalHeaders call
            // with a new map is never seen.
            final Map<String, String> headers = globalHeaders;
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectionPool(POOL)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            for (Map.Entry<String, String> e : headers.entrySet()) {
                                // header() replaces any header of the same name already on the
                                // request, so global values override per-request ones.
                                request.header(e.getKey(), e.getValue());
                            }
                            return chain.proceed(request.build());
                        }
                    });
            if (cookie) {
                client.cookieJar(COOKIES);
            }
            // Without CoolHttp.init the context is null, and the cache is skipped even when
            // httpCache is true.
            Context context = CoolHttp.getContext();
            if (httpCache && context != null) {
                // The cache holds at most 10 * 1024 * 1024 = 10,485,760 bytes, in the http-cache
                // folder of the app cache directory.
                client.cache(new Cache(new File(context.getCacheDir(), "http-cache"), 10 * 1024 * 1024));
            }
            // These are added after the header interceptor, so the requests they see already carry
            // the global headers.
            for (Interceptor i : interceptors) {
                client.addInterceptor(i);
            }
            // Retrofit.Builder.baseUrl throws when baseUrl is null or not an http(s) URL, and also
            // when its path doesn't end in '/'. If no factories were set, the Gson converter and
            // the RxJava2 adapter are used.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(converterFactory != null ? converterFactory : GsonConverterFactory.create())
                    .addCallAdapterFactory(callAdapterFactory != null ? callAdapterFactory : RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
