package unnamed

import java.util.Calendar

/** Calendar arithmetic for the ride filters and the daily notices. */
object CalendarAdjuster {

    /** The last minute of [calendar]'s day (a copy): a range sorted by distance covers one day. */
    @JvmStatic
    fun adjust(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The start of the day after [calendar]'s day, in epoch milliseconds: a notice confirmed today
     * is due again from then on.
     */
    @JvmStatic
    fun convert(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
