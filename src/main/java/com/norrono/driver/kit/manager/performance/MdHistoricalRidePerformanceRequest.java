package com.norrono.driver.kit.manager.performance;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformances;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class extends RetrofitRequestHandler and handles the request to fetch historical ride performances
 * for a specific driver. The driver's ID and the number of rides to retrieve are passed as parameters.
 *
 * @param driverId    The ID of the driver for which the historical ride performances are requested.
 * @param numberOdRides The number of historical ride performances to retrieve.
 */
public final class MdHistoricalRidePerformanceRequest extends RetrofitRequestHandler<MdApiEndpoint, MdHistoricalRidePerformances> {
    /**
     * The driver ID is a String here, while the report-issue requests take it as an int.
     */
    private final String driverId;
    /**
     * The count is not range-checked. Zero or negative values reach getHistoricalRidePerformances
     * unchanged.
     */
    private final int numberOdRides;

    public MdHistoricalRidePerformanceRequest(String driverId, int numberOdRides) {
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.driverId = driverId;
        this.numberOdRides = numberOdRides;
    }

    /**
     * Makes the API call to retrieve historical ride performances for the specified driver.
     *
     * @param endpoint The API endpoint to call for fetching the historical ride performance data.
     * @return A Call object representing the API request to retrieve historical ride performances.
     */
    @Override
    public Call<MdHistoricalRidePerformances> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return endpoint.getHistoricalRidePerformances(driverId, numberOdRides);
    }
}
