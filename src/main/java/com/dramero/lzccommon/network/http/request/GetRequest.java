/*
 * Plugs ApiService.get into BaseHttpRequest's call hook, so a GetRequest sends a plain GET, with
 * no body, to the URL it is given.
 */
package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.api.ApiService;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class GetRequest extends BaseHttpRequest<GetRequest> {

    public GetRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Observable<ResponseBody> call(ApiService api, String url) {
        return api.get(url);
    }
}
