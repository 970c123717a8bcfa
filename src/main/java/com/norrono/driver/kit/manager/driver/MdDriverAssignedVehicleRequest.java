/*
 * Carries one driver id into the assigned-vehicle endpoint; the endpoint is passed in at execute
 * time, so the same request works with whichever API client runs it.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriverAssignedVehicleId;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Asks which vehicle the server has assigned to the driver (details?parameter=vehicle_id).
 */
public final class MdDriverAssignedVehicleRequest extends RetrofitRequestHandler<MdApiEndpoint, MdDriverAssignedVehicleId> {
    private final int driverId;

    public MdDriverAssignedVehicleRequest(int driverId) {
        this.driverId = driverId;
    }

    @Override
    public Call<MdDriverAssignedVehicleId> execute(MdApiEndpoint endpoint) {
        return endpoint.getDriverAssignedVehicleId(driverId);
    }
}
