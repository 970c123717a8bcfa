package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * Loading the vehicle classes failed; [feedbackMessage] is what the failure shows.
 */
data class VehicleClassListFailedEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
