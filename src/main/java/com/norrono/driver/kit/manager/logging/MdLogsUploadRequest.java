/*
 * Uploads a prepared log body to a caller-supplied URL.
 */
package com.norrono.driver.kit.manager.logging;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdLogsUploadRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {

    private String url;
    private final RequestBody part;

    public MdLogsUploadRequest(String url, RequestBody part) {
        this.url = url;
        this.part = part;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint mdApiEndpoint) {
        // The full URL goes to the endpoint method together with the body, so the upload target is
        // decided by the caller and not by a fixed API path.
        return mdApiEndpoint.uploadLogs(url, part);
    }
}
