/*
 * String ids for ride errors, the requisites explanations as four title and message pairs, and the
 * confirmation to switch to another ride.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Texts of the ride errors, the requisites tooltip and the switch to the active ride.
 */
public final class StringIds4 {
    public static final int error_access_restricted = R.string.error_access_restricted;
    public static final int error_docs_expired_accept_error = R.string.error_docs_expired_accept_error;
    public static final int error_ride_canceled = R.string.error_ride_canceled;
    /**
     * The generic OK, also held in StringRes and StringIds3.
     */
    public static final int ok = R.string.generic_ok;
    /**
     * The pairs are common, distance-common, distance and other, each with a title and a message.
     */
    public static final int requisites_common_message = R.string.requisites_common_message;
    public static final int requisites_common_title = R.string.requisites_common_title;
    public static final int requisites_distance_common_message = R.string.requisites_distance_common_message;
    public static final int requisites_distance_common_title = R.string.requisites_distance_common_title;
    public static final int requisites_distance_message = R.string.requisites_distance_message;
    public static final int requisites_distance_title = R.string.requisites_distance_title;
    public static final int requisites_other_message = R.string.requisites_other_message;
    public static final int requisites_other_title = R.string.requisites_other_title;
    /**
     * The field names say cancel but the resources are the ride-switch confirmation texts; yes is
     * that dialog's confirm label.
     */
    public static final int ride_cancel_confirm_message = R.string.ride_switch_confirm_message;
    public static final int ride_cancel_confirm_title = R.string.ride_switch_confirm_title;
    public static final int yes = R.string.ride_switch_confirm_yes;
}
