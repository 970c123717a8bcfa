/*
 * String ids for the duty switch dialog, the SMS timeout, the call-check error dialog, the active
 * ride strip, calendar entries and a rejected request. Several fields reuse one resource under
 * different names.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * String resource ids (duty switch, ride strip, login).
 */
public final class StringRes {
    public static final int offlineInfo = R.string.driver_state_offline_info;
    public static final int goOfflineTitle = R.string.driver_state_go_offline_title;
    public static final int goOfflineMessage = R.string.driver_state_go_offline_message;
    /**
     * ok and dialogButton both point at generic_ok.
     */
    public static final int ok = R.string.generic_ok;
    public static final int cancel = R.string.generic_cancel;
    public static final int sms_timeout = R.string.sms_timeout;
    public static final int dialogButton = R.string.generic_ok;
    /**
     * Title and message of the call-check error dialog whose button is dialogButton.
     */
    public static final int dialogTitle = R.string.check_call_error_title;
    public static final int dialogMessage = R.string.check_call_error_message;
    /**
     * Ride strip subtitles for each stage: accepted pickup, arrived, distance, duration and
     * pickup, with the elapsed and countdown labels.
     */
    public static final int ACCEPTED_PICKUP_SUBTITLE = R.string.ride_strip_accepted_pickup;
    public static final int ARRIVED_SUBTITLE = R.string.ride_strip_arrived;
    public static final int DISTANCE_SUBTITLE = R.string.ride_strip_distance;
    public static final int DURATION_SUBTITLE = R.string.ride_strip_duration;
    public static final int ELAPSED_LABEL = R.string.ride_strip_elapsed;
    public static final int PICKUP_COUNTDOWN_LABEL = R.string.ride_strip_countdown;
    public static final int PICKUP_SUBTITLE = R.string.ride_strip_pickup;
    /**
     * Despite its name this is the calendar event's title; the labels after it name the event's
     * fields: reservation id, vehicle type, origin, destination, comment and a details link with
     * its text.
     */
    public static final int add_to_calendar_note = R.string.calendar_event_title;
    public static final int reservationIdLabel = R.string.calendar_reservation_id;
    public static final int vehicleTypeLabel = R.string.calendar_vehicle_type;
    public static final int originLabel = R.string.calendar_origin;
    public static final int destinationLabel = R.string.calendar_destination;
    public static final int commentLabel = R.string.calendar_comment;
    public static final int detailsLink = R.string.calendar_details_link;
    public static final int detailsLinkText = R.string.calendar_details_link_text;
    /**
     * Results of calendar actions: cancelled, insert success or failure, and update and delete
     * success.
     */
    public static final int calendarCancelled = R.string.calendar_cancelled;
    public static final int insertSuccess = R.string.calendar_insert_success;
    public static final int insertFailed = R.string.calendar_insert_failed;
    public static final int updateSuccess = R.string.calendar_update_success;
    public static final int deleteSuccess = R.string.calendar_delete_success;
    /**
     * Not part of the calendar group.
     */
    public static final int request_rejected = R.string.request_rejected;
}
