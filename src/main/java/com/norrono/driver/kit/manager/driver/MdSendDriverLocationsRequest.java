/*
 * Converts a batch of Location fixes, each tagged with a reservation id and a state name, into
 * MdDriverLocation records, and sends them with the driver, vehicle and acriss type ids as one
 * request model. The list is copied when the request is built and converted only when execute
 * runs.
 */
package com.norrono.driver.kit.manager.driver;

import android.location.Location;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.request.MdDriverLocationsRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Sends the buffered live GPS fixes in one batch. Each fix comes as (location, reservation id,
 * driver state name); it is sent with the location's own time, and its bearing as direction.
 */
public final class MdSendDriverLocationsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final int driverId;
    private final int mdDriverId;
    /**
     * vehicleId and acrissTypeId are boxed and may be null; they are passed to the request model
     * as they are.
     */
    private final Integer vehicleId;
    private final Integer acrissTypeId;
    private final List<Triple<Location, String, String>> locations;

    public MdSendDriverLocationsRequest(int driverId, int mdDriverId, Integer vehicleId, Integer acrissTypeId,
                                        List<Triple<Location, String, String>> locations) {
        this.driverId = driverId;
        this.mdDriverId = mdDriverId;
        this.vehicleId = vehicleId;
        this.acrissTypeId = acrissTypeId;
        // A shallow copy: later adds or removes on the caller's list leave this batch unchanged,
        // but the Location objects are the same instances.
        this.locations = new ArrayList<>(locations);
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // The output keeps the input order with one record per fix; an empty batch still sends a
        // request with an empty list.
        List<MdDriverLocation> driverLocations = new ArrayList<>(locations.size());
        for (Triple<Location, String, String> fix : locations) {
            Location location = fix.getFirst();
            driverLocations.add(new MdDriverLocation(
                    location.getTime(),
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAccuracy(),
                    location.getSpeed(),
                    location.getBearing(),
                    fix.getSecond(),
                    fix.getThird()));
        }
        return endpoint.sendDriverLocations(
                new MdDriverLocationsRequestModel(driverId, mdDriverId, vehicleId, acrissTypeId, driverLocations));
    }
}
