package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** The server refused a ride state change: [error], and the message for the driver. */
data class UpdateRideStateFailedEvent(val error: Throwable, val message: MdFeedbackMessage?)
