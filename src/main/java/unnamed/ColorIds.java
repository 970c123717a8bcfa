package unnamed;

import com.norrono.driver.R;

/**
 * Colours of the ride cards, scores and tooltips.
 */
public final class ColorIds {
    public static final int ACCENT = R.color.colorAccent;
    public static final int ORIGIN_BACKGROUND = R.color.ride_details_card_background;
    public static final int RESERVED_BACKGROUND = R.color.ride_details_changed_background;
    public static final int imperfectScoreTint = R.color.ride_score_imperfect_tint;
    public static final int perfectScoreTint = R.color.ride_score_perfect_tint;
    public static final int tooltipStyledText = R.color.tooltip_styled_text;
}
