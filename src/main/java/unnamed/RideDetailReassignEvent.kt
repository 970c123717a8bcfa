package unnamed

import android.os.Bundle

/**
 * Reassign from the ride details (analytics; params as built by the caller).
 */
data class RideDetailReassignEvent(val params: Bundle)
