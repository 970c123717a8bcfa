/*
 * Wraps a lookup keyed by a list of vehicle type IDs. execute puts the stored list into a request
 * body and returns the unsent Retrofit Call for the API endpoint.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdOperatedByTypeIdsRequestModel;
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel;

import java.util.List;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdOperatedByTypeIdsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdVehicleTypeIdsResponseModel> {
    /**
     * The caller's list is kept as given, with no copy and no null check, and reaches the body
     * model only when execute runs.
     */
    private final List<Integer> vehicleTypeIds;

    public MdOperatedByTypeIdsRequest(List<Integer> vehicleTypeIds) {
        this.vehicleTypeIds = vehicleTypeIds;
    }

    @Override
    public Call<MdVehicleTypeIdsResponseModel> execute(MdApiEndpoint endpoint) {
        return endpoint.getOperatedByTypeIds(new MdOperatedByTypeIdsRequestModel(vehicleTypeIds));
    }
}
