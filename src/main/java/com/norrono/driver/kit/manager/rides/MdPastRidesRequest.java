/*
 * Fetches a driver's past rides, grouped, for a from/to date range. The constructor stores the
 * values, and execute wraps them in the past-rides request model sent to getPastRides. Its answer
 * has the same group type as the available-rides and timeline requests.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdPastRidesRequestModel;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdPastRidesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRidesGroupResponseModel> {
    private final int driverId;
    private final String fromDate;
    private final String toDate;

    public MdPastRidesRequest(int driverId, String fromDate, String toDate) {
        this.driverId = driverId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public Call<MdRidesGroupResponseModel> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.getPastRides(new MdPastRidesRequestModel(
            driverId,
            fromDate,
            toDate));
    }
}
