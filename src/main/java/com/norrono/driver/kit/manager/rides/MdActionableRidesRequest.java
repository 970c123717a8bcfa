/*
 * Builds the actionable-rides request for one tspId and driver. The constructor stores both ids,
 * and execute wraps them in a request model and returns the endpoint's Call without sending it.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdActionableRides;
import com.norrono.driver.kit.model.request.MdActionableRidesRequestModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdActionableRidesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdActionableRides> {
    private final int tspId;
    private final int driverId;

    public MdActionableRidesRequest(int tspId, int driverId) {
        this.tspId = tspId;
        this.driverId = driverId;
    }

    /**
     * A new model is built on each call, so one instance can produce repeated Calls.
     */
    @Override
    public Call<MdActionableRides> execute(MdApiEndpoint endpoint) {
        return endpoint.getActionableRides(new MdActionableRidesRequestModel(tspId, driverId));
    }
}
