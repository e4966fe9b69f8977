/*
 * Sends a POST through ApiService.post with a body that starts empty and becomes UTF-8 JSON once
 * setJson is called; the last setJson call wins.
 */
package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.api.ApiService;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PostRequest extends BaseHttpRequest<PostRequest> {

    /**
     * An empty body with no media type, so a POST made without setJson still carries a zero-length
     * body.
     */
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    /** Sends this JSON text as the body. */
    public PostRequest setJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return this;
    }

    @Override
    protected Observable<ResponseBody> call(ApiService api, String url) {
        return api.post(url, body);
    }
}
