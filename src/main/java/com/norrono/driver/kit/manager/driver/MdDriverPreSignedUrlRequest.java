package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdPreSignedUrl;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Asks for an upload URL and file name for a new profile photo of the driver.
 */
public final class MdDriverPreSignedUrlRequest extends RetrofitRequestHandler<MdApiEndpoint, MdPreSignedUrl> {
    private final int driverId;

    public MdDriverPreSignedUrlRequest(int driverId) {
        this.driverId = driverId;
    }

    @Override
    public Call<MdPreSignedUrl> execute(MdApiEndpoint endpoint) {
        return endpoint.getPreSignedUrl(driverId);
    }
}
