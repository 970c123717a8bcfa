package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * A setting the driver changed (for analytics), e.g. the duty switch turned ON or OFF.
 */
data class ParamChangedEvent(val value: EventLogger.ParamValue)
