/*
 * Subclasses choose the HTTP method in call, and request() does everything else. request() reads
 * the current CoolHttp config and resolves suffixUrl against the Retrofit base URL. It then
 * appends this request's params followed by the global params, and picks the response converter
 * from the callback's type argument. The resulting Observable is subscribed at once, with retries
 * on IOException and errors turned into codes for onFail. R is the subclass itself, so addParam
 * returns the concrete type for chaining.
 */
package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.api.ApiService;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.config.HttpGlobalConfig;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * A request to CONFIG().baseUrl + suffixUrl (+ query params). request() runs it on an IO thread, retries
 * IO errors retryCount times after retryDelayMillis, parses the body into the callback's type argument
 * and answers on the main thread.
 */
public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {

    /**
     * These codes cover failures that have no HTTP status; HTTP errors report the status itself,
     * for example 404.
     */
    private static final int ERROR_NETWORK = 1001, ERROR_PARSE = 1002, ERROR_UNKNOWN = 1003;

    protected final String suffixUrl;
    /**
     * Insertion order sets the query order. A repeated key replaces the earlier value but keeps
     * its first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseHttpRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    /** Adds a query parameter. */
    @SuppressWarnings("unchecked")
    public R addParam(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Observable<ResponseBody> call(ApiService api, String url);

    public <T> void request(final ACallback<T> callback) {
        HttpGlobalConfig config = CoolHttp.getConfig();
        Retrofit retrofit = config.getRetrofit();
        // Resolution follows standard URL rules. With base path /api/, suffix user/list gives
        // /api/user/list, but /user/list drops the /api/ part. A suffix that cannot be resolved
        // gives null.
        HttpUrl resolved = retrofit.baseUrl().resolve(suffixUrl);
        HttpUrl.Builder url = resolved.newBuilder();
        if ("".equals(resolved.encodedQuery())) {
            url.query(null); // a bare trailing "?"
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        // Global params come after the request's own. addQueryParameter appends, so a key present
        // in both is sent twice.
        for (Map.Entry<String, String> e : config.getGlobalParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        // This reads the callback's declared type argument; for new
        // ACallback<BaseResulty<String>>() {} it is BaseResulty<String>. A callback whose direct
        // superclass isn't parameterised makes this cast throw ClassCastException.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        final int retryCount = config.getRetryCount();
        final long retryDelay = config.getRetryDelayMillis();
        // A one-element array lets the anonymous retry function count attempts across errors. The
        // count starts fresh on each request() call.
        final int[] tries = {0};
        call(retrofit.create(ApiService.class), url.build().toString())
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.flatMap(new Function<Throwable, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(Throwable e) {
                                // Only an IOException is retried, up to retryCount times, each
                                // after retryDelay ms, and the timer's emission resubscribes,
                                // which sends the HTTP call again. With retryCount 2 and delay
                                // 500, a call that keeps failing runs three times, and the third
                                // error reaches onError. HttpException and parse errors pass
                                // straight through.
                                if (e instanceof IOException && tries[0]++ < retryCount) {
                                    return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(e);
                            }
                        });
                    }
                })
                .map(new Function<ResponseBody, Object[]>() {
                    @Override
                    public Object[] apply(ResponseBody body) {
                        try {
                            // The parsed value is wrapped in a one-element array because RxJava 2
                            // rejects null items. A body that parses to null therefore still
                            // reaches onSuccess, as null.
                            return new Object[]{converter.convert(body)};
                        } catch (IOException e) {
                            // An IOException while reading the body is rethrown as
                            // JsonParseException, so onError reports it as ERROR_PARSE rather than
                            // as a network error.
                            throw new JsonParseException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] result) {
                        callback.onSuccess((T) result[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout that survives all retries gives 1001, and a 500 response gives
                        // 500. Gson syntax errors are JsonParseException subclasses, so they give
                        // 1002.
                        int code = e instanceof HttpException ? ((HttpException) e).code()
                                : e instanceof IOException ? ERROR_NETWORK
                                : e instanceof JsonParseException ? ERROR_PARSE : ERROR_UNKNOWN;
                        String msg = e.getMessage();
                        // The message falls back to the exception's simple class name, so onFail
                        // never receives a null message.
                        callback.onFail(code, msg != null ? msg : e.getClass().getSimpleName());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
