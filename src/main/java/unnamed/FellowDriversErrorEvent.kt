package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * Loading the fellow drivers failed; [feedbackMessage] is what the failure shows.
 */
data class FellowDriversErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
