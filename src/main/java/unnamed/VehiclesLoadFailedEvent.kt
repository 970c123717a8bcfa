package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * Loading the vehicles failed; [feedbackMessage] is what the failure shows.
 */
data class VehiclesLoadFailedEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
