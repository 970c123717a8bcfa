package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdFellowDriversResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Loads the drivers of the same TSP, to whom a ride can be reassigned.
 */
public final class MdFellowDriversRequest extends RetrofitRequestHandler<MdApiEndpoint, MdFellowDriversResponseModel> {
    private final int driverId;

    public MdFellowDriversRequest(int driverId) {
        this.driverId = driverId;
    }

    @Override
    public Call<MdFellowDriversResponseModel> execute(MdApiEndpoint endpoint) {
        return endpoint.getFellowDrivers(driverId);
    }
}
