package unnamed

import android.os.Bundle

/**
 * Vehicle change from the ride details (analytics; params as built by the caller).
 */
data class RideDetailVehicleChangeEvent(val params: Bundle)
