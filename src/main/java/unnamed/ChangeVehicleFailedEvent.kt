package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** The server refused the ride's new vehicle: [error], and the message for the driver. */
data class ChangeVehicleFailedEvent(val error: Throwable, val message: MdFeedbackMessage?)
