/*
 * Builds the call that removes a vehicle from a driver. It uses the same ID pair and body model as
 * assignment but hits unAssignVehicle and expects only MdBaseResponse.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdAssignUnAssignRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdUnAssignVehicleRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final int driverId;
    private final int vehicleId;

    /**
     * Argument order matches MdAssignVehicleRequest, driver first and vehicle second. Swapping
     * them would still compile, since both are int.
     */
    public MdUnAssignVehicleRequest(int driverId, int vehicleId) {
        this.driverId = driverId;
        this.vehicleId = vehicleId;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // Same body as MdAssignVehicleRequest, but the response is only
        // MdBaseResponse.
        return endpoint.unAssignVehicle(driverId, new MdAssignUnAssignRequestModel(vehicleId, null, null));
    }
}
