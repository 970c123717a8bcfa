package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * Assigning the chosen vehicle failed; [feedbackMessage] is what the failure shows.
 */
data class VehicleAssignFailedEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
