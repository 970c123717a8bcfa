package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * The login failed (a wrong code, or the driver details could not be loaded): [error], with the
 * message shown for it.
 */
data class FeedbackErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
