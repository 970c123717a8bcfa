/*
 * Callback for a single ride's performance request: on success it posts ReservationCancelledEvent
 * carrying the whole response, and on failure it posts RidePerformanceFailedEvent.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RidePerformanceCallback extends ErrorHandlingCallback<MdRidePerformanceResponse> {
    @Override
    public void onSuccess(MdRidePerformanceResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new ReservationCancelledEvent(result));
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Unlike HistoricalPerformanceCallback, this does not call super.onFailure, so only the
        // failed event is posted.
        AppEventBus.INSTANCE.post(new RidePerformanceFailedEvent());
    }

    RidePerformanceCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, (DefaultConstructorMarker)null);
    }
}
