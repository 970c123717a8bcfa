package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norrono.driver.kit.model.MdRide

/** Opens the tracking page of the flight or train the ride picks up from. */
class TransportationInfoPresenter(private val ride: MdRide) {

    fun openTrackingLink(context: Context) {
        val link = ride.transportationDetails?.trackingLink
        if (!link.isNullOrBlank()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
