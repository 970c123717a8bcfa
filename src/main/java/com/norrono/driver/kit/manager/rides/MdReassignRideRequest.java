/*
 * Reassigns a reservation. Its id is passed to the endpoint as a separate argument, and the driver
 * id goes inside a request model with nothing else set here.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdReassignRideRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdReassignRideRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String reservationId;
    private final int driverId;

    public MdReassignRideRequest(String reservationId, int driverId) {
        this.reservationId = reservationId;
        this.driverId = driverId;
    }

    /**
     * A fresh model is built on every call, so each execute produces its own Call.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.reassignRide(
            reservationId,
            new MdReassignRideRequestModel(driverId));
    }
}
