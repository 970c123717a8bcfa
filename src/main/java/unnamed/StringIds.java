package unnamed;

import com.norrono.driver.R;

public final class StringIds {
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
}
