/*
 * Request for the vehicle classes of one TSP, built as a Retrofit Call on demand.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdTspVehicleClassList;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdTspVehicleClassesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdTspVehicleClassList> {
    private final int tspId;

    public MdTspVehicleClassesRequest(int tspId) {
        this.tspId = tspId;
    }

    @Override
    public Call<MdTspVehicleClassList> execute(MdApiEndpoint endpoint) {
        // tspId is the only input and is passed straight through; no request body is built.
        return endpoint.getTspVehicleClasses(tspId);
    }
}
