/*
 * Wraps the vehicle list query for one TSP, filtered by a list of ACRISS IDs. The constructor
 * stores both inputs, and execute builds the body model and returns an unsent Retrofit Call.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdVehiclesRequestModel;
import com.norrono.driver.kit.model.response.MdVehiclesResponseModel;

import java.util.List;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdVehiclesListRequest extends RetrofitRequestHandler<MdApiEndpoint, MdVehiclesResponseModel> {
    private final int tspId;
    /**
     * Stored as the caller's reference, with no copy or null check, and read only when execute
     * builds the body.
     */
    private final List<Integer> acrissIds;

    public MdVehiclesListRequest(int tspId, List<Integer> acrissIds) {
        this.tspId = tspId;
        this.acrissIds = acrissIds;
    }

    @Override
    public Call<MdVehiclesResponseModel> execute(MdApiEndpoint endpoint) {
        // Only acrissIds varies per call; available_vehicles is always false.
        return endpoint.getVehicles(tspId, new MdVehiclesRequestModel(acrissIds, false));
    }
}
