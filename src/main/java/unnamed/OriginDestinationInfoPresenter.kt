/*
 * Each copy posts two events: one puts the labelled address on the clipboard, and one logs which
 * field was copied together with the ride's current status name.
 */
package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdRide

/** Copies the ride's addresses (long press on the origin/destination card) to the clipboard. */
class OriginDestinationInfoPresenter(private val ride: MdRide) {

    fun copyOrigin() {
        copy(Environment2.getString(R.string.ride_details_origin_label), ride.origin.displayName, EventLogger.ParamValue.PICKUP)
    }

    fun copyDestination() {
        // A ride without a destination copies and logs nothing.
        ride.destination?.let { copy(Environment2.getString(R.string.ride_details_destination_label), it.displayName, EventLogger.ParamValue.DROP) }
    }

    private fun copy(label: String, address: String, field: EventLogger.ParamValue) {
        AppEventBus.post(CopyToClipboardEvent(label, address))
        AppEventBus.post(RideDetailsCopySelectEvent(field, ride.status.name))
    }
}
