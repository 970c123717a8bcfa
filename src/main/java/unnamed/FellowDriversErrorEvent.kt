package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * The fellow drivers could not be loaded: [error], with the message shown for it.
 */
data class FellowDriversErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
