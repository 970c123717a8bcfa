package unnamed

import java.io.Serializable

/**
 * The payload of DriverAreaEvent(RIDE_DETAILS): the reservation whose details to show.
 */
data class MdRideDetailsFeaturePayload(val reservation: String) : Serializable
