/*
 * Wraps one upload of stored driver locations as a request handler. The constructor captures the
 * driver ids, the optional vehicle fields and a snapshot of the locations. execute builds a
 * location request model from them and returns the endpoint's gzip send call.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.request.MdDriverLocationsRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Sends fixes stored while the device was offline. These batches can be large, so they go through
 * the gzip variant of the location route (GzipRequestInterceptor compresses the body).
 */
public final class MdSendDriverOfflineLocationsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final int driverId;
    private final int mdDriverId;
    /**
     * These are boxed, so the vehicle and its ACRISS type may be null and reach the model as they
     * are.
     */
    private final Integer vehicleId;
    private final Integer acrissTypeId;
    private final List<MdDriverLocation> locations;

    public MdSendDriverOfflineLocationsRequest(int driverId, int mdDriverId, Integer vehicleId, Integer acrissTypeId,
                                               List<MdDriverLocation> locations) {
        this.driverId = driverId;
        this.mdDriverId = mdDriverId;
        this.vehicleId = vehicleId;
        this.acrissTypeId = acrissTypeId;
        // The list is copied, so later changes to the caller's list do not alter this batch. A
        // null list throws here.
        this.locations = new ArrayList<>(locations);
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        return endpoint.sendDriverLocationsGZip(
                new MdDriverLocationsRequestModel(driverId, mdDriverId, vehicleId, acrissTypeId, locations));
    }
}
