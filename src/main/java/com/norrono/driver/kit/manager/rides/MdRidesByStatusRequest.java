/*
 * Requests a driver's rides in a date range, filtered by status names. The stored values go into
 * one request model, and the endpoint answers with a ride list model. A second constructor lets
 * callers leave out the status list, which then becomes empty.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdRidesByStatusRequestModel;
import com.norrono.driver.kit.model.response.MdRidesListResponseModel;

import java.util.List;

import retrofit2.Call;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.RetrofitRequestHandler;

public final class MdRidesByStatusRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRidesListResponseModel> {
    private final int tspId;
    private final int driverId;
    private final String fromDate;
    private final String toDate;
    /**
     * Passed through as given: the class neither copies the list nor removes duplicate statuses.
     */
    private final List<String> status;

    public MdRidesByStatusRequest(int tspId, int driverId, String fromDate, String toDate, List<String> status) {
        this.tspId = tspId;
        this.driverId = driverId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
    }

    // Default-argument constructor: bit 0x10 of the mask substitutes an empty status list.
    public MdRidesByStatusRequest(int tspId, int driverId, String fromDate, String toDate, List list, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x10 with a null list yields an empty list, while mask 0 keeps the given
        // list, even if it is null. Only that bit is tested here.
        this(tspId, driverId, fromDate, toDate, (mask & 0x10) != 0 ? CollectionsKt.emptyList() : list);
    }

    @Override
    public Call<MdRidesListResponseModel> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.getRidesByStatus(new MdRidesByStatusRequestModel(
            tspId,
            driverId,
            fromDate,
            toDate,
            status));
    }
}
