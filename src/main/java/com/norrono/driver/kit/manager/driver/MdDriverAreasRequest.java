/*
 * Wraps one call to the driver serviceable-areas endpoint: the TSP id is fixed at construction,
 * and execute asks the given endpoint to build the call for it.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdDriverAreasResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Loads the areas the driver's TSP serves.
 */
public final class MdDriverAreasRequest extends RetrofitRequestHandler<MdApiEndpoint, MdDriverAreasResponseModel> {
    private final int tspId;

    public MdDriverAreasRequest(int tspId) {
        this.tspId = tspId;
    }

    @Override
    public Call<MdDriverAreasResponseModel> execute(MdApiEndpoint endpoint) {
        return endpoint.getDriverServiceableAreas(tspId);
    }
}
