package unnamed

import android.content.Context
import com.norrono.driver.R
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdRide
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialogs about the vehicle for the driver's upcoming ride (the ride poller's check, through
 * DriverMainPresenter): no vehicle selected, or a selected vehicle whose type can't drive the ride.
 * "Select vehicle" opens the vehicle selection limited to the types that may drive the ride; its
 * answer (VehicleSelectedEvent with the same correlation id) goes back to the ride poller, which
 * assigns the vehicle and moves the ride to it.
 */
class RideVehicleDialogHandler : EventSubscriber() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowNoVehicleSelectedDialogEvent) {
        show(event.context, event.ride, event.operatedByTypeIds, event.correlationId, EventLogger.EventName.ALERT_NO_VEHICLE,
            R.string.ride_no_vehicle_title, R.string.ride_no_vehicle_message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowRideWrongVehicleDialogEvent) {
        show(event.context, event.ride, event.operatedByTypeIds, event.correlationId, EventLogger.EventName.ALERT_WRONG_VEHICLE,
            R.string.ride_wrong_vehicle_title, R.string.ride_wrong_vehicle_message)
    }

    private fun show(context: Context, ride: MdRide, operatedByTypeIds: List<Int>, correlationId: Int,
                     eventName: EventLogger.EventName, titleRes: Int, messageRes: Int) {
        publish(ArrivalGeofenceViolationEvent(eventName, ride.reservationId))
        val message = context.getString(messageRes,
            TimeFormatter.formatPattern(ride.pickupTime, "LOCALE_TIME"), ride.origin.displayName)
        publish(WarningDialogEvent(context, message, context.getString(titleRes),
            context.getString(R.string.ride_select_vehicle), {
                publish(DriverAreaEvent(EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.VERTICAL,
                    BaseToolbarFragment.NavigationIcon.CANCEL,
                    VehicleSelectionFeaturePayload(false, ride.reservationId, ArrayList(operatedByTypeIds), false, correlationId)))
            }, context.getString(R.string.generic_cancel), null, null, null, true, false, false))
    }
}
