package unnamed

import android.os.Bundle

/**
 * Contact support from the ride details (analytics; params as built by the caller).
 */
data class RideDetailContactSupportEvent(val params: Bundle)
