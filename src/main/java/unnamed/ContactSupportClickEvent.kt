package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * What was tapped on the contact-support screen (analytics).
 */
data class ContactSupportClickEvent(val clickTarget: EventLogger.ParamValue)
