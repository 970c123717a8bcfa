package unnamed

import java.io.Serializable

/**
 * What DriverAreaEvent(RIDE_DETAILS) carries: the id of the reservation whose details to open.
 */
data class MdRideDetailsFeaturePayload(val reservation: String) : Serializable
