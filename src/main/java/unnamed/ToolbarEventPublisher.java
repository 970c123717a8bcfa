/*
 * Turns leave-vehicle dialog choices into bus events: each posts a LeaveVehicleDialogEvent with
 * its value; change then requests vehicle selection, and leave first posts an unassign event.
 */
package unnamed;

import com.norrono.driver.kit.model.EventLogger;

public final class ToolbarEventPublisher extends BasePresenter3
{
    public final void onChange() {
        final AppEventBus instance = AppEventBus.INSTANCE;
        instance.post(new LeaveVehicleDialogEvent(EventLogger.ParamValue.CHANGE));
        instance.post(new DriverAreaEvent(EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.HORIZONTAL, BaseToolbarFragment.NavigationIcon.BACK_ALTERNATE, null));
    }
    
    public final void onClose() {
        AppEventBus.INSTANCE.post(new LeaveVehicleDialogEvent(EventLogger.ParamValue.CLOSE));
    }
    
    public final void onLeave() {
        final AppEventBus instance = AppEventBus.INSTANCE;
        instance.post(new VehicleDoUnassignEvent());
        instance.post(new LeaveVehicleDialogEvent(EventLogger.ParamValue.LEAVE));
    }
}
