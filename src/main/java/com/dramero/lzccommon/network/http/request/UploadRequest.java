/*
 * Builds a multipart upload: each addFile appends one form part, and call hands the whole list to
 * ApiService.upload.
 */
package com.dramero.lzccommon.network.http.request;

import com.dramero.lzccommon.network.api.ApiService;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** A multipart/form-data POST of the added files. */
public class UploadRequest extends BaseHttpRequest<UploadRequest> {

    private final List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String suffixUrl) {
        super(suffixUrl);
    }

    public UploadRequest addFile(String key, File file) {
        // The content type is guessed from the file name's extension; when that gives null, the
        // part is sent as application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        // Parts keep the order they were added in, and the same key may be used more than once;
        // each file becomes its own part, labelled with its file name.
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        return this;
    }

    @Override
    protected Observable<ResponseBody> call(ApiService api, String url) {
        return api.upload(url, parts);
    }
}
