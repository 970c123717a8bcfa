/*
 * Requests a summary of a driver's past rides between two date strings. Execute packs the three
 * stored values into the same request model that MdPastRidesRequest uses. It hands that model to
 * the overview endpoint, which answers with an overview model instead of ride groups.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdPastRidesRequestModel;
import com.norrono.driver.kit.model.response.MdPastRidesOverviewResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdPastRidesOverviewRequest extends RetrofitRequestHandler<MdApiEndpoint, MdPastRidesOverviewResponseModel> {
    private final int driverId;
    private final String fromDate;
    private final String toDate;

    public MdPastRidesOverviewRequest(int driverId, String fromDate, String toDate) {
        this.driverId = driverId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public Call<MdPastRidesOverviewResponseModel> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.getPastRidesOverview(new MdPastRidesRequestModel(
            driverId,
            fromDate,
            toDate));
    }
}
