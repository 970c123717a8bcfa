/*
 * Asks the API for a pre-signed upload location for one log file name, passing the name through
 * unchanged.
 */
package com.norrono.driver.kit.manager.logging;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdLogsPreSignedUrl;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdGetLogsPreSignedUrlRequest extends RetrofitRequestHandler<MdApiEndpoint, MdLogsPreSignedUrl> {

    private final String fileName;

    public MdGetLogsPreSignedUrlRequest(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public Call<MdLogsPreSignedUrl> execute(MdApiEndpoint mdApiEndpoint) {
        return mdApiEndpoint.getLogsPreSignedUrl(fileName);
    }
}
