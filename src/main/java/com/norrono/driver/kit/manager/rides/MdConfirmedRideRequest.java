/*
 * Confirms one reservation for a driver by passing the stored reservation id and driver id
 * straight to the endpoint, with no request model in between.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdConfirmedRideRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String reservationId;
    private final int driverId;

    /**
     * Returns the endpoint's Call without sending it.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        return endpoint.confirmReservation(reservationId, driverId);
    }

    public MdConfirmedRideRequest(String reservationId, int driverId) {
        this.reservationId = reservationId;
        this.driverId = driverId;
    }
}
