/*
 * A DELETE request that carries a body. The body stays empty with no content type until setString
 * replaces it. URL building, params, retries and parsing come from BaseHttpRequest.
 */
package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.api.ApiService;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DeleteRequest extends BaseHttpRequest<DeleteRequest> {

    /**
     * The default is an empty body, not null, because the delete endpoint always sends a body.
     */
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public DeleteRequest(String suffixUrl) {
        super(suffixUrl);
    }

    /** Sends the text as the DELETE body: type 0 as text/plain, any other type as JSON. */
    public DeleteRequest setString(String string, int type) {
        // The charset in the media type makes RequestBody.create encode the string as UTF-8. Only
        // the last setString call is sent.
        body = RequestBody.create(MediaType.parse(type == 0 ? "text/plain; charset=utf-8"
                : "application/json; charset=utf-8"), string);
        return this;
    }

    @Override
    protected Observable<ResponseBody> call(ApiService api, String url) {
        return api.delete(url, body);
    }
}
