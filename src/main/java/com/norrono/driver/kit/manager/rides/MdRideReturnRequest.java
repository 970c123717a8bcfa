/*
 * Returns a ride. The reservation id goes to the endpoint as its own argument, and the numeric
 * reason id and the free-text comment form the request model. The answer is a return-success model
 * rather than the base response that the reject and reassign requests get.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdRideReturnSuccessResponseModel;
import com.norrono.driver.kit.model.request.MdReturnRideRequestModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdRideReturnRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRideReturnSuccessResponseModel> {
    private final String reservationId;
    private final int reasonId;
    private final String comment;

    public MdRideReturnRequest(String reservationId, int reasonId, String comment) {
        this.reservationId = reservationId;
        this.reasonId = reasonId;
        this.comment = comment;
    }

    @Override
    public Call<MdRideReturnSuccessResponseModel> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.returnRide(
            reservationId,
            new MdReturnRideRequestModel(reasonId, comment));
    }
}
