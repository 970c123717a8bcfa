package unnamed

import android.os.Bundle

/**
 * Call customer from the ride details (analytics; params as built by the caller).
 */
data class RideDetailCallCustomerEvent(val params: Bundle)
