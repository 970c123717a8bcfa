package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * The helplines could not be loaded; the feedback the driver was shown comes with it.
 */
data class HelplinesFailedEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
