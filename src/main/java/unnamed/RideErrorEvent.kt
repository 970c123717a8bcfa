package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** Loading a ride failed: [error], and the message for the driver when there is one. */
data class RideErrorEvent(val error: Throwable?, val message: MdFeedbackMessage?)
