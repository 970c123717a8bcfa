/*
 * Rejects a ride with a reason and a comment. Unlike the reassign and return requests, the
 * reservation id travels inside the request model rather than as a separate endpoint argument.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdRejectRideRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdRejectRideRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String reservationId;
    /**
     * The reason is a free string here, while the return request takes a numeric reason id.
     */
    private final String reason;
    private final String comment;

    public MdRejectRideRequest(String reservationId, String reason, String comment) {
        this.reservationId = reservationId;
        this.reason = reason;
        this.comment = comment;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.rejectRide(new MdRejectRideRequestModel(
            reservationId,
            reason,
            comment));
    }
}
