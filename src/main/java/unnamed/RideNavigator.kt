package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus
import org.greenrobot.eventbus.Subscribe

/**
 * Presenter of the ride strip's navigation: opens turn-by-turn navigation to where the driver
 * heads next (the pickup, or the destination once the ride started). While started it keeps the
 * device's latest position, which a map app without navigation gets as the route's start.
 */
class RideNavigator(private val view: BaseView, private val ride: MdRide) : BasePresenter2() {

    private var lastLocation: Location? = null

    fun onStart() {
        register()
    }

    fun onStop() {
        unregister()
    }

    @Subscribe
    fun onEvent(event: LocationUpdateEvent) {
        lastLocation = event.location
    }

    /** [fromSettings]: the driver came from the navigation settings, not from the ride strip. */
    @JvmOverloads
    fun requestNavigation(fromSettings: Boolean = false) {
        val target = if (ride.status == MdRideStatus.STARTED) ride.destination ?: ride.origin else ride.origin
        val destination = "${target.latitude},${target.longitude}"
        if (!fromSettings) {
            postEvent(RideDetailRouteNavigationEvent(Bundle()))
        }
        val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$destination"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.startActivity(navigation)
        } catch (e: ActivityNotFoundException) {
            // No navigation app: a map app shows the route instead.
            val origin = lastLocation?.let { "${it.latitude},${it.longitude}" } ?: ""
            val route = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin=$origin&destination=$destination"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(route)
        }
    }
}
