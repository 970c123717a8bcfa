/*
 * Fetches the reject-reason info for one reservation by passing the stored id straight to the
 * endpoint. The constructor stores the id without checks, so a null id reaches the endpoint call
 * unchanged.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdRideRejectReasonInfo;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdRideRejectReasonsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRideRejectReasonInfo> {
    private final String reservationId;

    @Override
    public Call<MdRideRejectReasonInfo> execute(MdApiEndpoint endpoint) {
        return endpoint.getRejectReasons(reservationId);
    }

    public MdRideRejectReasonsRequest(String reservationId) {
        this.reservationId = reservationId;
    }
}
