/*
 * Subscriber that turns vehicle request events into calls on MdVehicleManager, handled on EventBus
 * background threads. The callbacks are built once in the constructor and reused across requests,
 * and each posts result events on AppEventBus. DriverPreferences supplies the driver id, TSP id
 * and assigned vehicle; it is updated on a successful assignment, and it is cleared on a
 * successful unassignment or when no vehicle is assigned.
 */
package unnamed;

import com.norrono.driver.kit.manager.vehicle.MdVehicleManager;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VehicleEventSubscriber extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final MdVehicleManager vehicleManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;
    private final VehiclesCallback vehiclesCallback;
    /**
     * Shared by every assign request; holds no per-request state.
     */
    private final ErrorHandlingCallback<MdAssignVehicleResponseModel> assignVehicleCallback;
    private final ErrorHandlingCallback<MdBaseResponse> unassignVehicleCallback;
    private final TspVehicleClassCallback tspVehicleClassCallback;

    public VehicleEventSubscriber(DriverPreferences driverPreferences, MdVehicleManager vehicleManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(vehicleManager, "vehicleManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.vehicleManager = vehicleManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        this.vehiclesCallback = new VehiclesCallback(genericApiErrorMessage, genericNetworkErrorMessage);
        // The assigned vehicle is stored before any event is posted, so subscribers reading the
        // preferences see it. AVAILABLE is posted only when the driver is active and has no ride.
        this.assignVehicleCallback = new ErrorHandlingCallback<MdAssignVehicleResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null) {
            @Override
            public void onSuccess(MdAssignVehicleResponseModel mdAssignVehicleResponseModel) {
                Intrinsics.checkNotNullParameter(mdAssignVehicleResponseModel, "result");
                VehicleEventSubscriber.getDriverPreferences(VehicleEventSubscriber.this).setAssignedVehicle(mdAssignVehicleResponseModel);
                AppEventBus eventBus = AppEventBus.INSTANCE;
                eventBus.post(new VehicleAssignedEvent());
                eventBus.post(new ProgressDismissEvent());
                if (DriverStatus.current.isActive() && !DriverStatus.current.hasRide()) {
                    eventBus.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
                }
            }

            @Override
            public void onFailure(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "error");
                super.onFailure(th);
                // Posts the failure with the feedback message once the base handling has run.
                AppEventBus.INSTANCE.post(new VehicleAssignFailedEvent(th, getFeedbackMessage()));
            }
        };
        this.unassignVehicleCallback = new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null) {
            @Override
            public void onFailure(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "error");
                super.onFailure(th);
                AppEventBus.INSTANCE.post(new VehicleLeftEvent());
            }

            @Override
            public void onSuccess(MdBaseResponse mdBaseResponse) {
                Intrinsics.checkNotNullParameter(mdBaseResponse, "result");
                // Clears the stored vehicle and posts the leave events through goOffline.
                VehicleEventSubscriber.goOfflineAfterUnassign(VehicleEventSubscriber.this);
            }
        };
        this.tspVehicleClassCallback = new TspVehicleClassCallback(genericApiErrorMessage, genericNetworkErrorMessage);
    }

    /**
     * Clears the stored vehicle and then posts the leave-success and progress-dismiss events.
     * OFFLINE follows only when DriverStatus.current reports an active driver who has a vehicle.
     */
    private final void goOffline() {
        this.driverPreferences.clearAssignedVehicle();
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new VehicleLeaveSuccessEvent());
        eventBus.post(new ProgressDismissEvent());
        if (DriverStatus.current.isActive() && DriverStatus.current.hasVehicle()) {
            eventBus.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        }
    }

    /**
     * BACKGROUND mode runs the handler off the main thread, so the manager call does not block the
     * UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehiclesDoLoadEvent vehiclesDoLoadEvent) {
        Intrinsics.checkNotNullParameter(vehiclesDoLoadEvent, "event");
        this.vehicleManager.getVehicles(vehiclesDoLoadEvent.getTspId(), vehiclesDoLoadEvent.getAcrissIds(), this.vehiclesCallback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleDoAssignEvent vehicleDoAssignEvent) {
        Intrinsics.checkNotNullParameter(vehicleDoAssignEvent, "event");
        this.vehicleManager.assignVehicle(this.driverPreferences.getDriverId(), vehicleDoAssignEvent.getSelectedVehicleId(), this.assignVehicleCallback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleDoUnassignEvent vehicleDoUnassignEvent) {
        Intrinsics.checkNotNullParameter(vehicleDoUnassignEvent, "event");
        // An id of -1 means no vehicle is assigned, so the driver goes offline locally without a
        // server call. Example: -1 calls goOffline(), while 42 calls unAssignVehicle(driverId, 42,
        // callback).
        if (((long) -1) == this.driverPreferences.getAssignedVehicleId()) {
            goOffline();
            return;
        }
        this.vehicleManager.unAssignVehicle(this.driverPreferences.getDriverId(), this.driverPreferences.getAssignedVehicleId(), this.unassignVehicleCallback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RefreshRidesEvent2 refreshRidesEvent2) {
        Intrinsics.checkNotNullParameter(refreshRidesEvent2, "event");
        // A rides refresh also reloads the vehicle classes for the stored TSP id.
        this.vehicleManager.getTspVehicleClasses(this.driverPreferences.getTspId(), this.tspVehicleClassCallback);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleTypeIdsQuery vehicleTypeIdsQuery) {
        Intrinsics.checkNotNullParameter(vehicleTypeIdsQuery, "event");
        // Builds a new callback for each query so that the reply carries that query's reservation
        // id.
        this.vehicleManager.getVehicleOperatedByTypeIds(vehicleTypeIdsQuery.getVehicleTypeIds(), new VehicleTypeIdsCallback(vehicleTypeIdsQuery));
    }

    /**
     * Lets the anonymous callbacks reach the private preferences.
     */
    public static final DriverPreferences getDriverPreferences(VehicleEventSubscriber vehicleEventSubscriber) {
        return vehicleEventSubscriber.driverPreferences;
    }

    public static final void goOfflineAfterUnassign(VehicleEventSubscriber vehicleEventSubscriber) {
        vehicleEventSubscriber.goOffline();
    }
}
