package unnamed;

import com.norrono.driver.R;

public final class StringIds {
    // available rides and filters
    public static final int select_all = R.string.select_all;
    public static final int deselect_all = R.string.deselect_all;

    public static final int textResId = 2131887202;
    public static final int vehicleUnassignedTitle = R.string.vehicle_unassigned_title;
    public static final int vehicleUnassignedMessage = R.string.vehicle_unassigned_message;
    public static final int perfectScoreDescription = R.string.score_perfect_description;
    public static final int averageScoreDescription = R.string.score_average_description;
    public static final int poorScoreDescription = R.string.score_poor_description;
    public static final int none = R.string.ride_label_none;
    public static final int tagRecommended = R.string.ride_tag_recommended;
    public static final int tagHotRide = R.string.ride_tag_hot_ride;
    public static final int tagFixedPriceRide = R.string.ride_tag_fixed_price;
    public static final int tagUpdatedTime = R.string.ride_tag_updated_time;
    public static final int statusAccepted = R.string.ride_status_accepted;
    public static final int statusArrived = R.string.ride_status_arrived;
    public static final int statusStarted = R.string.ride_status_started;
    public static final int statusCompleted = R.string.ride_status_completed;
    public static final int statusCanceled = R.string.ride_status_canceled;
    public static final int issueActive = R.string.issue_active;
    public static final int issueResolved = R.string.issue_resolved;
    public static final int issueActiveText = R.string.issue_active_text;
    public static final int issueResolvedText = R.string.issue_resolved_text;
    public static final int perfectScoreIcon = R.string.score_perfect_icon;
    public static final int averageScoreIcon = R.string.score_average_icon;
    public static final int poorScoreIcon = R.string.score_poor_icon;
    public static final int perfectScoreColor = R.string.score_perfect_color;
    public static final int averageScoreColor = R.string.score_average_color;
    public static final int poorScoreColor = R.string.score_poor_color;
    public static final int ARRIVAL_DIALOG_TITLE = R.string.ride_arrival_confirm_title;
    public static final int ARRIVED_ACTION = R.string.ride_arrived_action;
    public static final int ARRIVED_MESSAGE = R.string.ride_arrived_message;
    public static final int CANCEL = R.string.generic_cancel;
    public static final int CONFIRM = R.string.ride_arrival_confirm;
    public static final int PICKUP_DUE_MESSAGE = R.string.ride_pickup_due_message;
    public static final int PICKUP_UPCOMING_MESSAGE = R.string.ride_pickup_upcoming_message;
    public static final int PickupDetailsFlightAutomaticUpdateAvailable = R.string.pickup_details_flight_automatic_update;
    public static final int PickupDetailsFlightLastUpdatedLabel = R.string.pickup_details_last_updated_at;
    public static final int PickupDetailsFlightNumberUnavailable = R.string.pickup_details_flight_status_unavailable;
    public static final int PickupDetailsFlightNumberUnavailableRemoteConfig = R.string.pickup_details_flight_status_from_hours;
    public static final int PickupDetailsTransportationLabel = R.string.pickup_details_transportation;
    public static final int PickupDetailsTransportationLabelTerminal = R.string.pickup_details_transportation_terminal;
    public static final int VEHICLE_WARNING_MESSAGE = R.string.ride_vehicle_warning_message;
    public static final int VEHICLE_WARNING_TITLE = R.string.ride_vehicle_warning_title;
    public static final int WaitDisplayFormat = R.string.pickup_details_buffer;
    public static final int rideBannerCanceled = R.string.ride_banner_canceled;
    public static final int rideBannerCompleted = R.string.ride_banner_completed;
    public static final int generic_contact_support = R.string.generic_contact_support;
    public static final int app_kept_open_did_not_confirm = R.string.app_kept_open_did_not_confirm;
    public static final int enroute_app_kept_closed_pickup = R.string.enroute_app_kept_closed_pickup;
    public static final int app_kept_open_did_not_arrive = R.string.app_kept_open_did_not_arrive;
    public static final int enroute_app_not_marked = R.string.enroute_app_not_marked;
    public static final int issue_app_kept_closed_ride = R.string.issue_app_kept_closed_ride;
    public static final int ride_on_time_app_kept_open_not_end = R.string.ride_on_time_app_kept_open_not_end;
    public static final int report_issue_dialog_warning_text = R.string.report_issue_dialog_warning_text;
}
