/*
 * Wraps the profile photo upload as a request handler. It keeps the pre-signed URL and the photo
 * body and hands both to the endpoint's uploadProfilePhoto when executed.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * PUTs the photo bytes to the pre-signed URL as given, without the app's static headers.
 */
public final class MdUploadProfilePhotoRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String preSignedUrl;
    /**
     * The body is passed on as given; nothing here copies or reads it.
     */
    private final RequestBody photo;

    public MdUploadProfilePhotoRequest(String preSignedUrl, RequestBody photo) {
        this.preSignedUrl = preSignedUrl;
        this.photo = photo;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        return endpoint.uploadProfilePhoto(preSignedUrl, photo);
    }
}
