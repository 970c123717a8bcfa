/*
 * String ids of the timeline: day header ride count, pickup countdown, slot texts, load-more
 * labels and its information dialog.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Strings of the timeline (day headers, ride cards, free slots, load more) and its info dialog.
 */
public final class StringKeys {
    public static final int headerRideCount = R.string.timeline_header_ride_count;
    public static final int pickupCountdown = R.string.timeline_pickup_countdown;
    /**
     * One ride and several rides are separate plain strings, not a plural resource, so code
     * showing a slot picks one by count.
     */
    public static final int slotOneRide = R.string.timeline_slot_one_ride;
    public static final int slotRidesCount = R.string.timeline_slot_rides_count;
    public static final int noRidesForSlot = R.string.timeline_no_rides_for_slot;
    public static final int loadMorePastLast = R.string.timeline_load_more_past_last;
    public static final int loadMoreFuture = R.string.timeline_load_more_future;
    /**
     * OK, TITLE and MESSAGE belong to the information dialog; OK is its own resource, not
     * generic_ok.
     */
    public static final int OK = R.string.timeline_dialog_ok;
    public static final int TITLE = R.string.timeline_dialog_title;
    public static final int MESSAGE = R.string.timeline_dialog_message;
}
