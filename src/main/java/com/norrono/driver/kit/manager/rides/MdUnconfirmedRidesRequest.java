/*
 * Fetches the unconfirmed reservation cards of one driver by passing the stored driver id straight
 * to the endpoint. The instance holds no other state and can be executed again for a new Call.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdUnconfirmedRides;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdUnconfirmedRidesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdUnconfirmedRides> {
    private final int driverId;

    @Override
    public Call<MdUnconfirmedRides> execute(MdApiEndpoint endpoint) {
        return endpoint.getUnconfirmedReservationCards(driverId);
    }

    public MdUnconfirmedRidesRequest(int driverId) {
        this.driverId = driverId;
    }
}
