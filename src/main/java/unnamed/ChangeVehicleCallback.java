/*
 * Turns the result of a vehicle change request into app-wide bus events: a failed event carrying
 * the error and feedback message, or a succeeded event.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeVehicleCallback extends ErrorHandlingCallback<MdBaseResponse> {

    ChangeVehicleCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
    }

    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Base handling runs before the event is built, so getFeedbackMessage is read only after
        // it.
        super.onFailure(error);
        AppEventBus.INSTANCE.post(new ChangeVehicleFailedEvent(error, getFeedbackMessage()));
    }

    @Override
    public void onSuccess(MdBaseResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppEventBus.INSTANCE.post(new ChangeVehicleSucceededEvent());
    }
}
