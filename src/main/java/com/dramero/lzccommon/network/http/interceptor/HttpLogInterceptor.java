/*
 * This OkHttp interceptor logs through ViseLog at DEBUG. Before the call it logs the method, URL,
 * headers, and either the text body or its type and size. After the call it logs the status, URL,
 * elapsed milliseconds, headers and up to 1 MiB of a text body. At NONE the request passes through
 * untouched. A network failure is logged and rethrown, so callers still receive it.
 */
package com.dramero.lzccommon.network.http.interceptor;

import android.util.Log;

import com.dramero.lzccommon.log.ViseLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Logs each request and its response at level BODY: the lines, the headers and text bodies. */
public class HttpLogInterceptor implements Interceptor {

    public enum Level {NONE, BODY}

    private static final String TAG = "HttpLog";
    /**
     * volatile so that setLevel called from another thread takes effect on the next intercepted
     * call.
     */
    private volatile Level level = Level.NONE;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The level is read once into a local, so a single exchange is logged at one level even if
        // setLevel runs in the middle.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        appendHeaders(sb, request.headers());
        RequestBody body = request.body();
        if (body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                // Writing the body into a throwaway buffer reads it for the log; OkHttp writes it
                // again when it actually sends the request.
                body.writeTo(buffer);
                sb.append('\n').append(buffer.readUtf8());
            } else {
                // Non-text bodies are summarised, and contentLength shows -1 when the length is
                // unknown.
                sb.append("\n(").append(body.contentType()).append(", ").append(body.contentLength()).append(" bytes)");
            }
        }
        ViseLog.log(Log.DEBUG, TAG, sb.toString());
        // Timing starts after the request line is logged, so the milliseconds cover the rest of
        // the chain and the network exchange.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            ViseLog.log(Log.DEBUG, TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // This takes the URL of the request the response belongs to, which can differ from the
        // original after redirects. Nanoseconds divided by 1,000,000 give milliseconds, so
        // 250,000,000 ns is logged as 250ms.
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (")
                .append((System.nanoTime() - start) / 1000000L).append("ms)");
        appendHeaders(sb, response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody copies at most 1024 * 1024 bytes without consuming the real body, so the
            // caller can still read the whole response.
            sb.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        ViseLog.log(Log.DEBUG, TAG, sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("xml") || type.subtype().contains("x-www-form-urlencoded"));
    }
}
