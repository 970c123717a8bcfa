package unnamed

import java.util.Calendar

/** Calendar arithmetic for the ride filters. */
object CalendarAdjuster {

    /** The last minute of [calendar]'s day (a copy): a range sorted by distance covers one day. */
    @JvmStatic
    fun adjust(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
