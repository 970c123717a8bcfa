/*
 * Carries every filter for an available-rides query and turns them into a request model on each
 * execute. The filters are a date range, a sort key, coordinates, vehicle type ids, a paging
 * offset and a VAT invoice flag. The constructor only stores values and checks nothing, so null
 * strings, null coordinates or a null vehicle list pass straight into the model. Two values come
 * from outside the constructor: the page size from MdAvailableRidesRequestKt, and the device time
 * zone id, which is read at execute time.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdAvailableRidesRequestModel;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdAvailableRidesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdRidesGroupResponseModel> {
    private final int tspId;
    private final String fromDate;
    private final String toDate;
    private final String createdAfterDate;
    private final String firstCallTime;
    private final String sort;
    /**
     * Boxed so that a missing location can be passed as null. Both coordinates are forwarded as
     * given, and nothing checks that they come as a pair.
     */
    private final Double latitude;
    private final Double longitude;
    private final List<Integer> vehicleTypeIds;
    /**
     * Sent together with the fixed page size of 125. Any int, negatives included, is forwarded as
     * is.
     */
    private final int offset;
    private final boolean isPaginationEnabled;
    private final String lastRequestedStartDate;
    /**
     * An int rather than a boolean, forwarded unchanged to the model.
     */
    private final int vatInvoiceRequired;

    public MdAvailableRidesRequest(
        int tspId,
        String fromDate,
        String toDate,
        String createdAfterDate,
        String firstCallTime,
        String sort,
        Double latitude,
        Double longitude,
        List<Integer> vehicleTypeIds,
        int offset,
        boolean isPaginationEnabled,
        String lastRequestedStartDate,
        int vatInvoiceRequired
    ) {
        this.tspId = tspId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.createdAfterDate = createdAfterDate;
        this.firstCallTime = firstCallTime;
        this.sort = sort;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleTypeIds = vehicleTypeIds;
        this.offset = offset;
        this.isPaginationEnabled = isPaginationEnabled;
        this.lastRequestedStartDate = lastRequestedStartDate;
        this.vatInvoiceRequired = vatInvoiceRequired;
    }

    /**
     * The time zone is read here and not in the constructor, so a zone change between building and
     * executing this request shows up in the Call.
     */
    @Override
    public Call<MdRidesGroupResponseModel> execute(MdApiEndpoint endpoint) {
        // The model takes lastRequestedStartDate before isPaginationEnabled, the reverse of this
        // constructor's order. The page size is always PAGE_SIZE, whatever the pagination flag.
        // The tenth argument, the time zone, is the device's, as the model's default has it.
        return endpoint.getAvailableRides(new MdAvailableRidesRequestModel(
            tspId,
            fromDate,
            toDate,
            createdAfterDate,
            firstCallTime,
            sort,
            latitude,
            longitude,
            vehicleTypeIds,
            TimeZone.getDefault().getID(),
            MdAvailableRidesRequestKt.PAGE_SIZE,
            offset,
            lastRequestedStartDate,
            isPaginationEnabled,
            vatInvoiceRequired));
    }
}
