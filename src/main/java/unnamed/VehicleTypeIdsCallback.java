package unnamed;

import com.norrono.driver.kit.model.response.MdSupportingTypeIds;
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel;

import java.util.List;

public final class VehicleTypeIdsCallback implements ResultCallback<MdVehicleTypeIdsResponseModel> {
    final VehicleTypeIdsQuery query;

    @Override
    public void onSuccess(MdVehicleTypeIdsResponseModel mdVehicleTypeIdsResponseModel) {
        Intrinsics.f(mdVehicleTypeIdsResponseModel, "result");
        AppEventBus eventBus = AppEventBus.INSTANCE;
        String reservationId = this.query.getReservationId();
        // Only the last group's supporting ids are used. A missing group or a null list becomes an
        // empty list, so the event never carries null.
        MdSupportingTypeIds mdSupportingTypeIds = (MdSupportingTypeIds) CollectionUtils.lastElement(mdVehicleTypeIdsResponseModel.getVehicleOperatedGroup());
        List emptyList;
        if (mdSupportingTypeIds == null || (emptyList = mdSupportingTypeIds.getVehicleTypeIdsSupporting()) == null) {
            emptyList = CollectionUtils.emptyList();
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

    /**
     * A failure still answers the query with an empty list for the same reservation, so the
     * waiting side always gets a result.
     */
    @Override
    public void onFailure(Throwable th) {
        Intrinsics.f(th, "error");
        AppEventBus.INSTANCE.post(new VehicleTypeIdsEvent(this.query.getReservationId(), CollectionUtils.emptyList()));
    }
}
