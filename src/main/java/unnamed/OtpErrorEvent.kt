package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * The login code could not be sent: [error], with the message shown for it.
 */
data class OtpErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
