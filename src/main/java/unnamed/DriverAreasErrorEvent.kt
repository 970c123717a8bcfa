package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/**
 * The TSP's areas could not be loaded: [error], with the message shown for it.
 */
data class DriverAreasErrorEvent(val error: Throwable, val feedbackMessage: MdFeedbackMessage?)
