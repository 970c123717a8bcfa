package unnamed

import android.os.Bundle

/**
 * Route navigation from the ride details (analytics; params as built by the caller).
 */
data class RideDetailRouteNavigationEvent(val params: Bundle)
