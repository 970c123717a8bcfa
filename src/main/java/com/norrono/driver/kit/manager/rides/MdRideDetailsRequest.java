/*
 * Loads the full details of one ride by passing the stored reservation id to the endpoint, which
 * answers with a single MdRide. The id is stored without checks.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdRide;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdRideDetailsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRide> {
    private final String reservationId;

    @Override
    public Call<MdRide> execute(MdApiEndpoint endpoint) {
        return endpoint.getRideDetails(reservationId);
    }

    public MdRideDetailsRequest(String reservationId) {
        this.reservationId = reservationId;
    }
}
