/*
 * Answers a vehicle-type query with an event keyed by its reservation id on every success or
 * failure. A success posts the supporting type ids of the last operated group and falls back to an
 * empty list when there is none. A failure posts an empty list for the same reservation, and
 * errors are delegated to ApiCallbacks.onError.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdSupportingTypeIds;
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleTypeIdsCallback implements ResultCallback<MdVehicleTypeIdsResponseModel> {
    final VehicleTypeIdsQuery query;

    @Override
    public void onSuccess(MdVehicleTypeIdsResponseModel mdVehicleTypeIdsResponseModel) {
        Intrinsics.checkNotNullParameter(mdVehicleTypeIdsResponseModel, "result");
        AppEventBus eventBus = AppEventBus.INSTANCE;
        String reservationId = this.query.getReservationId();
        // Only the last group counts. Example: groups [g1, g2] yield g2's ids, and no groups yield
        // an empty list.
        MdSupportingTypeIds mdSupportingTypeIds = (MdSupportingTypeIds) CollectionsKt.lastOrNull(mdVehicleTypeIdsResponseModel.getVehicleOperatedGroup());
        List emptyList;
        if (mdSupportingTypeIds == null || (emptyList = mdSupportingTypeIds.getVehicleTypeIdsSupporting()) == null) {
            emptyList = CollectionsKt.emptyList();
        }
        eventBus.post(new VehicleTypeIdsEvent(reservationId, emptyList));
    }

    VehicleTypeIdsCallback(VehicleTypeIdsQuery vehicleTypeIdsQuery) {
        this.query = vehicleTypeIdsQuery;
    }

    @Override
    public void onError(Throwable th) {
        ApiCallbacks.onError(this, th);
    }

    @Override
    public void onFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        // Listeners cannot tell a failure from a result with no ids.
        AppEventBus.INSTANCE.post(new VehicleTypeIdsEvent(this.query.getReservationId(), CollectionsKt.emptyList()));
    }
}
