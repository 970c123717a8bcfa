package unnamed

/**
 * An error to show to the driver.
 */
data class ErrorEvent(val feedbackMessage: com.norrono.driver.kit.model.MdFeedbackMessage)
