package unnamed

import com.norrono.driver.kit.model.EventLogger

/** Tracks a date picker opened on the filters screen (FROM_DATE or TO_DATE). */
data class DatePickerOpenEvent(val dateOption: EventLogger.ParamValue)
