package com.norrono.driver.kit.manager.performance;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the API request for fetching performance data of a specific ride.
 * This class extends RetrofitRequestHandler and is responsible for creating a request to
 * retrieve performance information based on a reservation ID.
 *
 * @param reservationId The unique identifier of the reservation whose performance data is to be fetched.
 */
public final class MdRidePerformanceRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRidePerformanceResponse> {
    /**
     * This is the only input. It goes unchanged as the sole argument of getPerformance.
     */
    private final String reservationId;

    @Override
    public Call<MdRidePerformanceResponse> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return endpoint.getPerformance(reservationId);
    }

    public MdRidePerformanceRequest(String reservationId) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.reservationId = reservationId;
    }
}
