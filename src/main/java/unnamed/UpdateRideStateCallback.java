/*
 * Reports the outcome of a ride state update on the app bus: failures post the error and feedback
 * message, and success posts the state the request asked for.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRideStateCallback extends ErrorHandlingCallback<MdBaseResponse> {

    /**
     * Kept so onSuccess can report the requested ride state; the response itself is not read.
     */
    final UpdateRideStateEvent event;

    UpdateRideStateCallback(UpdateRideStateEvent event, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false);
        this.event = event;
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new UpdateRideStateFailedEvent(error, getFeedbackMessage()));
    }

    @Override
    public void onSuccess(MdBaseResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new RideStatusEvent(this.event.getRideState()));
    }
}
