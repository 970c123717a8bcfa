package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriver;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Loads the driver's profile. Photos still waiting for approval are not asked for
 * (allow_unapproved_photo=false), so the profile shows only an approved photo.
 */
public final class MdDriverDetailsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdDriver> {
    private final int driverId;

    public MdDriverDetailsRequest(int driverId) {
        this.driverId = driverId;
    }

    @Override
    public Call<MdDriver> execute(MdApiEndpoint endpoint) {
        return endpoint.getDriverDetails(driverId, false);
    }
}
