/*
 * Builds a timeline query for one tspId and driver over a date range and sends it as one request
 * model to getTimeline. The query can be limited to vehicle type ids and carries a flag to hide
 * free slots. Its answer has the same grouped-rides type as the available-rides and past-rides
 * requests.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdTimelineRequestModel;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

import java.util.List;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdTimelineRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRidesGroupResponseModel> {
    private final int tspId;
    private final int driverId;
    private final String fromDate;
    private final String toDate;
    private final List<Integer> vehicleTypeIds;
    /**
     * Forwarded unchanged; the class itself filters no slots.
     */
    private final boolean hideFreeSlots;

    public MdTimelineRequest(int tspId, int driverId, String fromDate, String toDate, List<Integer> vehicleTypeIds, boolean hideFreeSlots) {
        this.tspId = tspId;
        this.driverId = driverId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.vehicleTypeIds = vehicleTypeIds;
        this.hideFreeSlots = hideFreeSlots;
    }

    @Override
    public Call<MdRidesGroupResponseModel> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.getTimeline(new MdTimelineRequestModel(
            tspId,
            driverId,
            fromDate,
            toDate,
            vehicleTypeIds,
            hideFreeSlots));
    }
}
