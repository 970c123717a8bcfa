package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * A screen to track under its own event name (analytics).
 */
data class ScreenTrackEvent(val eventName: EventLogger.EventName)
