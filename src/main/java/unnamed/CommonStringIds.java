package unnamed;

import com.norrono.driver.R;

/**
 * Strings of the ride list cards and headers.
 */
public final class CommonStringIds {
    public static final int RIDE_COUNT_SINGULAR = R.string.ride_count_singular;
    public static final int RIDE_COUNT_FORMAT = R.string.ride_count_format;
    public static final int DISTANCE_FORMAT = R.string.ride_distance_format;
    public static final int VAT_INVOICE_TEXT = R.string.ride_vat_invoice_text;
}
