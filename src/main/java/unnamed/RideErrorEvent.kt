package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** A ride request failed; [message] is the feedback for the driver, if any. */
data class RideErrorEvent(val error: Throwable, val message: MdFeedbackMessage?)
