/*
 * Holds drawable resource ids as constants so other code reads them from one place. Each field
 * only copies an R.drawable value, with no logic or state.
 */
package unnamed;

import com.norrono.driver.R;

public final class DrawableIds {
    // available rides and filters
    public static final int ic_chevron_right = R.drawable.ic_chevron_right;
    /**
     * Bell icons for the read and unread notification states.
     */
    public static final int ic_notifications = R.drawable.ic_notifications;
    public static final int ic_notifications_unread = R.drawable.ic_notifications_unread;

    /**
     * Back and cancel each come in a plain and an alternate drawable.
     */
    public static final int icBack = R.drawable.ic_back;
    public static final int icBackAlternate = R.drawable.ic_back_alternate;
    public static final int icCancel = R.drawable.ic_cancel;
    public static final int icCancelAlternate = R.drawable.ic_cancel_alternate;
    public static final int seatIcon = R.drawable.ic_seat;
    public static final int requisiteSeatIcon = R.drawable.ic_requisite_seat;
    public static final int commentIcon = R.drawable.ic_comment;
    public static final int baggageIcon = R.drawable.ic_baggage;
    public static final int passengerIcon = R.drawable.ic_passenger;
    public static final int actionRequiredIcon = R.drawable.ic_action_required;
    /**
     * Three score levels, each with a text drawable and a label drawable.
     */
    public static final int perfectScoreText = R.drawable.score_perfect_text;
    public static final int averageScoreText = R.drawable.score_average_text;
    public static final int poorScoreText = R.drawable.score_poor_text;
    public static final int perfectScoreLabel = R.drawable.score_perfect_label;
    public static final int averageScoreLabel = R.drawable.score_average_label;
    public static final int poorScoreLabel = R.drawable.score_poor_label;
    public static final int DEFAULT_MARKER = R.drawable.ic_map_marker;
    /**
     * Same drawable as divider in the More tab group below.
     */
    public static final int DIVIDER = R.drawable.divider;
    public static final int SNOW = R.drawable.map_overlay_snow;
    public static final int SNOWMAN = R.drawable.ic_map_marker_snowman;
    /**
     * Same resource as DrawableRes.trainIcon; TRANSPORTATION uses the flight icon.
     */
    public static final int TRAIN = R.drawable.ic_train;
    public static final int TRANSPORTATION = R.drawable.ic_flight;
    /**
     * Ride banners for the canceled and completed states.
     */
    public static final int rideBannerCanceled = R.drawable.ride_banner_canceled;
    public static final int rideBannerCompleted = R.drawable.ride_banner_completed;
    /**
     * Tooltip arrows for all four sides, plus the background they share.
     */
    public static final int tooltipArrowBottomStyled = R.drawable.tooltip_arrow_bottom;
    public static final int tooltipArrowLeftStyled = R.drawable.tooltip_arrow_left;
    public static final int tooltipArrowRightStyled = R.drawable.tooltip_arrow_right;
    public static final int tooltipArrowTopStyled = R.drawable.tooltip_arrow_top;
    public static final int tooltipStyledBackground = R.drawable.tooltip_background;

    // More tab
    public static final int divider = R.drawable.divider;
    /**
     * The More tab's action icon is the info drawable.
     */
    public static final int actionIcon = R.drawable.ic_info;
}
