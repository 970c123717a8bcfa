/*
 * String ids for the ride actions, the start-ride confirmation, the reassign dialog and the
 * return-ride outcomes. Names mix upper and camel case, and some fields share a resource.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Texts of the ride actions, the start of a ride and the reassignment.
 */
public final class StringIds3 {
    public static final int GENERIC_REASSIGN_RIDE = R.string.generic_reassign_ride;
    public static final int REASSIGN_DESCRIPTION = R.string.reassign_ride_description;
    public static final int REASSIGN_NOTE = R.string.reassign_ride_note;
    /**
     * The text shown follows the resource, not the field name: this label is the reassign action's
     * text.
     */
    public static final int acceptActionLabel = R.string.ride_action_reassign;
    public static final int driverPriceLabel = R.string.ride_details_driver_price;
    public static final int negativeLabel = R.string.generic_cancel;
    public static final int positiveLabel = R.string.ride_start_confirm;
    /**
     * Likewise this is the contact-support action's text, and the next field holds the give-back
     * action's text.
     */
    public static final int primaryActionLabel = R.string.ride_action_contact_support;
    public static final int rescheduleActionLabel = R.string.ride_action_give_back;
    public static final int startRideMessage = R.string.ride_start_message;
    public static final int startRideTitle = R.string.ride_start_title;
    /**
     * Same resource as negativeLabel: the generic cancel text.
     */
    public static final int cancel = R.string.generic_cancel;
    public static final int confirmReturn = R.string.return_ride_confirm;
    /**
     * Same id as SharedStrings.genericError.
     */
    public static final int genericError = R.string.error_generic_api;
    public static final int missingReasonMessage = R.string.return_ride_missing_reason;
    public static final int ok = R.string.generic_ok;
    /**
     * Return-ride outcomes come as title and message pairs: penalty, success and unauthorized.
     */
    public static final int returnPenaltyMessage = R.string.return_ride_penalty_message;
    public static final int returnPenaltyTitle = R.string.return_ride_penalty_title;
    public static final int returnSuccessMessage = R.string.return_ride_success_message;
    public static final int returnSuccessTitle = R.string.return_ride_success_title;
    public static final int returnUnauthorizedMessage = R.string.return_ride_unauthorized_message;
    public static final int returnUnauthorizedTitle = R.string.return_ride_unauthorized_title;
}
