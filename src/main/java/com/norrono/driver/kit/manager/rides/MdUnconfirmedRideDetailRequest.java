/*
 * Fetches the details of one unconfirmed ride for a reservation and driver, passing both stored
 * values directly to the endpoint with no request model.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdUnconfirmedRideDetail;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdUnconfirmedRideDetailRequest extends RetrofitRequestHandler<MdApiEndpoint, MdUnconfirmedRideDetail> {
    private final String reservationId;
    /**
     * Held as a String here, unlike the int driver ids of the other ride requests, and passed on
     * as is.
     */
    private final String driverId;

    @Override
    public Call<MdUnconfirmedRideDetail> execute(MdApiEndpoint endpoint) {
        return endpoint.getUnconfirmedRideDetails(reservationId, driverId);
    }

    public MdUnconfirmedRideDetailRequest(String reservationId, String driverId) {
        this.reservationId = reservationId;
        this.driverId = driverId;
    }
}
