/*
 * Callback for a historical ride-performance request: on success it posts
 * HistoricalPerformancesLoadedEvent with the ride list, and on failure it posts
 * HistoricalPerformancesFailedEvent.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdHistoricalRidePerformances;

import kotlin.jvm.internal.Intrinsics;

public final class HistoricalPerformanceCallback extends ErrorHandlingCallback<MdHistoricalRidePerformances> {
    @Override
    public void onSuccess(MdHistoricalRidePerformances result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new HistoricalPerformancesLoadedEvent(result.getRideHistoricalPerformances()));
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The superclass handling runs before the failed event is posted.
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new HistoricalPerformancesFailedEvent());
    }

    HistoricalPerformanceCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false);
    }
}
