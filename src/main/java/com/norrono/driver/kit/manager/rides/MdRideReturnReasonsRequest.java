/*
 * Fetches the return-reason info for one reservation by handing the stored id to the endpoint. It
 * mirrors the reject-reasons request but calls a different endpoint method and returns a different
 * model.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdRideReturnReasonInfo;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdRideReturnReasonsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRideReturnReasonInfo> {
    private final String reservationId;

    @Override
    public Call<MdRideReturnReasonInfo> execute(MdApiEndpoint endpoint) {
        return endpoint.getReturnReasonsInfo(reservationId);
    }

    public MdRideReturnReasonsRequest(String reservationId) {
        this.reservationId = reservationId;
    }
}
