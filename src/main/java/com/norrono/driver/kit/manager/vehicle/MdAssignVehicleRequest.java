/*
 * Builds the server call that assigns one vehicle to one driver. The constructor stores both IDs,
 * and execute turns them into a Retrofit Call without sending it.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdAssignUnAssignRequestModel;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdAssignVehicleRequest extends RetrofitRequestHandler<MdApiEndpoint, MdAssignVehicleResponseModel> {
    private final int driverId;
    private final int vehicleId;

    public MdAssignVehicleRequest(int driverId, int vehicleId) {
        this.driverId = driverId;
        this.vehicleId = vehicleId;
    }

    @Override
    public Call<MdAssignVehicleResponseModel> execute(MdApiEndpoint endpoint) {
        // The driver ID is passed as its own argument and the vehicle ID goes inside the request
        // body model. The body's other two fields are always null here.
        return endpoint.assignVehicle(driverId, new MdAssignUnAssignRequestModel(vehicleId, null, null));
    }
}
