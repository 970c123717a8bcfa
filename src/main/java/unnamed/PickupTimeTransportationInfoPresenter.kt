package unnamed

import android.content.Context
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdRide

/**
 * Explains the pickup time of the ride (tap on the pickup card): when to be there, and for an
 * airport pickup that the time follows the tracked arrival plus the buffer.
 */
class PickupTimeTransportationInfoPresenter(private val ride: MdRide) {

    fun openPickupDetails(context: Context) {
        val time = TimeFormatter.INSTANCE.formatPattern(ride.pickupTime, "LOCALE_TIME", java.util.TimeZone.getDefault())
        val message = if (ride.isAirportPickup) {
            context.getString(R.string.pickup_details_airport_message, time, ride.bufferTime ?: 0)
        } else {
            context.getString(R.string.pickup_details_message, time)
        }
        AppEventBus.post(WarningDialogEvent(context, message, context.getString(R.string.pickup_details_title),
            context.getString(R.string.generic_ok), null, null, null, null, null, true, false, false))
    }
}
