package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** Loading the fellow drivers failed: [error], and the message for the driver. */
data class FellowDriversErrorEvent(val error: Throwable, val message: MdFeedbackMessage?)
