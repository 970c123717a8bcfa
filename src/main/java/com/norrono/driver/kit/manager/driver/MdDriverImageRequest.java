package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriverImage;
import com.norrono.driver.kit.model.request.MdDriverGetProfileImagesRequest;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Tells the server which uploaded file is the driver's new photo and gets its image and thumbnail URLs.
 */
public final class MdDriverImageRequest extends RetrofitRequestHandler<MdApiEndpoint, MdDriverImage> {
    private final int driverId;
    private final String fileName;

    public MdDriverImageRequest(int driverId, String fileName) {
        this.driverId = driverId;
        this.fileName = fileName;
    }

    @Override
    public Call<MdDriverImage> execute(MdApiEndpoint endpoint) {
        return endpoint.getDriverProfileImages(new MdDriverGetProfileImagesRequest(driverId, fileName));
    }
}
