package unnamed;

import com.norrono.driver.R;

/**
 * Texts of the ride actions, the start of a ride and the reassignment.
 */
public final class StringIds3 {
    public static final int GENERIC_REASSIGN_RIDE = R.string.generic_reassign_ride;
    public static final int REASSIGN_DESCRIPTION = R.string.reassign_ride_description;
    public static final int REASSIGN_NOTE = R.string.reassign_ride_note;
    public static final int acceptActionLabel = R.string.ride_action_reassign;
    public static final int driverPriceLabel = R.string.ride_details_driver_price;
    public static final int negativeLabel = R.string.generic_cancel;
    public static final int positiveLabel = R.string.ride_start_confirm;
    public static final int primaryActionLabel = R.string.ride_action_contact_support;
    public static final int rescheduleActionLabel = R.string.ride_action_give_back;
    public static final int startRideMessage = R.string.ride_start_message;
    public static final int startRideTitle = R.string.ride_start_title;
}
