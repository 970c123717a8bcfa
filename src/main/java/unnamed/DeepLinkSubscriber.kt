package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.EventLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Warns a driver who marks a ride as arrived away from the pickup (DistanceWarningEvent): going on
 * sets the ride arrived anyway, cancelling keeps it as it is; both answers are reported
 * (ArrivalGeofenceViolationEvent).
 */
class DeepLinkSubscriber : EventSubscriber() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DistanceWarningEvent) {
        val context = event.context
        publish(WarningDialogEvent(
            context,
            context.getString(R.string.arrival_distance_warning_message),
            context.getString(R.string.arrival_distance_warning_title),
            context.getString(R.string.arrival_distance_warning_continue),
            {
                publish(ArrivalGeofenceViolationEvent(EventLogger.EventName.ARRIVAL_GEOFENCE_VIOLATION_CONTINUE, event.reservationId))
                event.onConfirm()
            },
            context.getString(R.string.generic_cancel),
            { publish(ArrivalGeofenceViolationEvent(EventLogger.EventName.ARRIVAL_GEOFENCE_VIOLATION_CANCEL, event.reservationId)) },
            null, null, true, false, false
        ))
    }
}
