package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** The server refused the reassignment: [error], and the message for the driver. */
data class ReassignRideFailedEvent(val error: Throwable, val message: MdFeedbackMessage?)
