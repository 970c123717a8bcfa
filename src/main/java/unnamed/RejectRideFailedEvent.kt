package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage

/** Loading the rejection reasons or rejecting the ride failed; [message] tells the driver why. */
data class RejectRideFailedEvent(val error: Throwable, val message: MdFeedbackMessage?)
