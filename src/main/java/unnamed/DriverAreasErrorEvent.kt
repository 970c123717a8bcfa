package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * Loading the TSP areas failed; [feedbackMessage] is what the failure shows.
 */
data class DriverAreasErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
