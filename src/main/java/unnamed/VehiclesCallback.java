package unnamed;

import com.norrono.driver.kit.model.response.MdVehiclesResponseModel;

public final class VehiclesCallback extends ApiCallback<MdVehiclesResponseModel> {
    @Override
    public void onSuccess(MdVehiclesResponseModel mdVehiclesResponseModel) {
        Intrinsics.f(mdVehiclesResponseModel, "result");
        // Vehicles are sorted by plate before posting, so subscribers receive them in display
        // order.
        AppEventBus.INSTANCE.post(new VehiclesLoadedEvent(CollectionUtils.sortWithComparator(mdVehiclesResponseModel.getVehicles(), new LicensePlateComparator())));
    }

    @Override
    public void onFailure(Throwable th) {
        Intrinsics.f(th, "error");
        super.onFailure(th);
        // The failure event carries the feedback message produced by the base handling.
        AppEventBus.INSTANCE.post(new VehiclesLoadFailedEvent(th, getFeedbackMessage()));
    }

    VehiclesCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
    }
}
