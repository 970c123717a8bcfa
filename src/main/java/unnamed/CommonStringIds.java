/*
 * Maps the names the ride list code uses to string resource ids, so wording changes go to the
 * string resources rather than here.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Strings of the ride list cards and headers.
 */
public final class CommonStringIds {
    public static final int RIDE_COUNT_SINGULAR = R.string.ride_count_singular;
    /**
     * These are ids of plain string resources, not plurals, so choosing between the singular text
     * and the format text is left to whoever loads them.
     */
    public static final int RIDE_COUNT_FORMAT = R.string.ride_count_format;
    public static final int DISTANCE_FORMAT = R.string.ride_distance_format;
    public static final int VAT_INVOICE_TEXT = R.string.ride_vat_invoice_text;
    // available rides and filters
    public static final int no_rides_title = R.string.no_rides_title;
    public static final int no_rides_message = R.string.no_rides_message;
    public static final int RIDES_FOUND = R.string.rides_found;
    public static final int RIDES_SORTED_BY_DISTANCE = R.string.rides_sorted_by_distance;
    public static final int VAT_INCLUDED = R.string.vat_included;
    public static final int VAT_EXCLUDED = R.string.vat_excluded;
    public static final int BOOKING_CONFIRMED = R.string.booking_confirmed;
    public static final int BOOKING_CONFIRMED_ONLINE = R.string.booking_confirmed_online;
    public static final int invalid_date_range = R.string.invalid_date_range;
}
