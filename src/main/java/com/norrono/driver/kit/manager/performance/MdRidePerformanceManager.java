package com.norrono.driver.kit.manager.performance;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformances;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import unnamed.ErrorHandlingCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manager for ride performance data. Both methods wrap their arguments in a request object and
 * pass it to the shared API client with an ErrorHandlingCallback.
 */
public final class MdRidePerformanceManager extends MdManager {

    public MdRidePerformanceManager(MdApiClient apiClient) {
        super(apiClient);
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
    }

    /**
     * This method retrieves historical ride performances for a specified driver and number of rides.
     *
     * @param driverId       The ID of the driver whose historical ride performances are to be retrieved.
     * @param numberOdRides  The number of rides for which performance data is desired.
     * @param listener       Callback to handle the response or failure of the request.
     */
    public final void getHistoricalRidePerformances(String driverId, int numberOdRides,
                                                    ErrorHandlingCallback<MdHistoricalRidePerformances> listener) {
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // numberOdRides is passed through without any check.
        MdHistoricalRidePerformanceRequest request = new
                MdHistoricalRidePerformanceRequest(driverId, numberOdRides);
        getApiClient().executeRequest(request, listener);
    }

    /**
     * Looks up one ride by reservation ID rather than by driver ID.
     */
    public final void getTripPerformance(String reservationId, ErrorHandlingCallback<MdRidePerformanceResponse> listener) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        getApiClient().executeRequest(new MdRidePerformanceRequest(reservationId), listener);
    }
}
