package unnamed

import android.os.Bundle

/**
 * The ride's state action from the ride details (analytics; params as built by the caller).
 */
data class RideDetailRideStateActionEvent(val params: Bundle)
