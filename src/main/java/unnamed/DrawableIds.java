package unnamed;

import com.norrono.driver.R;

public final class DrawableIds {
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
    public static final int perfectScoreText = R.drawable.score_perfect_text;
    public static final int averageScoreText = R.drawable.score_average_text;
    public static final int poorScoreText = R.drawable.score_poor_text;
    public static final int perfectScoreLabel = R.drawable.score_perfect_label;
    public static final int averageScoreLabel = R.drawable.score_average_label;
    public static final int poorScoreLabel = R.drawable.score_poor_label;

    // More tab
    public static final int DIVIDER = R.drawable.divider;
    public static final int divider = R.drawable.divider;
}
