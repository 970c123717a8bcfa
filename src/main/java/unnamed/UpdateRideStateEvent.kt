package unnamed

import com.norrono.driver.kit.model.MdRideStatus

/**
 * Moves ride [rideId] to [rideState] with vehicle [rideVersion] (null: the ride's own), the extra
 * waiting minutes [statusCode] (start) and the extra hours [subStatus] (completion).
 */
data class UpdateRideStateEvent(
    val rideId: String,
    val rideVersion: Int?,
    val rideState: MdRideStatus,
    val statusCode: Int?,
    val subStatus: Int?
)
