/*
 * String resource ids for accepting and completing a ride, held as int constants so Java code can
 * pass them to a string lookup, as RideStartedPresenter does with COMPLETE_ACTION.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Texts of accepting and completing a ride.
 */
public final class RideStrings {
    public static final int ACCEPTED_MESSAGE = R.string.ride_accepted_message;
    public static final int ACCEPT_ACTION = R.string.ride_accept_action;
    public static final int ACCEPT_MESSAGE = R.string.ride_accept_message;
    public static final int ACCEPT_NOT_ALLOWED = R.string.ride_accept_not_allowed;
    public static final int COMPLETE_ACTION = R.string.ride_complete_action;
    public static final int POSITIVE_LABEL = R.string.ride_accept_confirm;
    public static final int SUBTITLE = R.string.ride_accept_change_vehicle;
    /**
     * Each _ENABLED id points at the resource ending in _offline, not at its plain counterpart.
     */
    public static final int SUBTITLE_ENABLED = R.string.ride_accept_change_vehicle_offline;
    public static final int TITLE = R.string.ride_accept_title;
    public static final int TITLE_ENABLED = R.string.ride_accept_title_offline;
}
