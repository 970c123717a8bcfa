package unnamed

import com.norrono.driver.kit.model.EventLogger

/** Tracks a time picker opened on the filters screen (FROM_TIME or TO_TIME). */
data class TimePickerOpenEvent(val timeOption: EventLogger.ParamValue)
