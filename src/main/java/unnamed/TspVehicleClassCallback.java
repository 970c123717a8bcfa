/*
 * Relays the result of a vehicle-class request onto AppEventBus. A success posts the list itself;
 * a failure runs the base handling first and then posts a failed event.
 */
package unnamed;

import com.norrono.driver.kit.model.MdTspVehicleClassList;

import kotlin.jvm.internal.Intrinsics;

public final class TspVehicleClassCallback extends ErrorHandlingCallback<MdTspVehicleClassList> {
    @Override
    public void onFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        super.onFailure(th);
        // getFeedbackMessage() is read after super.onFailure(th), so the event carries the message
        // as it stands once the base handling has run.
        AppEventBus.INSTANCE.post(new VehicleClassListFailedEvent(th, getFeedbackMessage()));
    }

    TspVehicleClassCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
    }

    @Override
    public void onSuccess(MdTspVehicleClassList mdTspVehicleClassList) {
        Intrinsics.checkNotNullParameter(mdTspVehicleClassList, "result");
        AppEventBus.INSTANCE.post(new VehicleClassListEvent(mdTspVehicleClassList));
    }
}
