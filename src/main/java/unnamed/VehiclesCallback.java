/*
 * Sorts the loaded vehicles by upper-cased licence plate before posting them; a failure runs the
 * base handling and then posts the error with its feedback message.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdVehiclesResponseModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehiclesCallback extends ErrorHandlingCallback<MdVehiclesResponseModel> {
    @Override
    public void onSuccess(MdVehiclesResponseModel mdVehiclesResponseModel) {
        Intrinsics.checkNotNullParameter(mdVehiclesResponseModel, "result");
        // sortedWith returns a new stable-sorted list, so plates that are equal ignoring case keep
        // their response order.
        AppEventBus.INSTANCE.post(new VehiclesLoadedEvent(CollectionsKt.sortedWith(mdVehiclesResponseModel.getVehicles(), new LicensePlateComparator())));
    }

    @Override
    public void onFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        super.onFailure(th);
        AppEventBus.INSTANCE.post(new VehiclesLoadFailedEvent(th, getFeedbackMessage()));
    }

    VehiclesCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
    }
}
