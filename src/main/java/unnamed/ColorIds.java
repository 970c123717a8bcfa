/*
 * Maps the names the ride screens use to colour resource ids, so code and layouts share one place
 * to change a colour.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Colour resources of the ride lists and ride helpers.
 */
public final class ColorIds {
    /**
     * Values are resource ids, not ARGB colours: they must go through ContextCompat.getColor or
     * Resources before painting, or a view would take the id's bits as its colour.
     */
    public static final int perfectScoreTint = R.color.ride_score_perfect_tint;
    public static final int imperfectScoreTint = R.color.ride_score_imperfect_tint;
    public static final int actionRequiredTint = R.color.ride_action_required_tint;
    public static final int SEEN_RIDE_BACKGROUND = R.color.ride_card_seen_background;
    public static final int RIDE_BACKGROUND = R.color.ride_card_background;
    public static final int VAT_TEXT_COLOR = R.color.ride_vat_text;
    // available rides and filters
    public static final int chevron_tint = R.color.chevron_tint;
    public static final int refresh_color_primary = R.color.refresh_color_primary;
    public static final int refresh_color_secondary = R.color.refresh_color_secondary;
    public static final int ACCENT = R.color.colorAccent;
    /**
     * From here the constant names differ from the resources they hold, for example
     * ORIGIN_BACKGROUND is ride_details_card_background, so go by the resource name when changing
     * a colour.
     */
    public static final int ORIGIN_BACKGROUND = R.color.ride_details_card_background;
    public static final int RESERVED_BACKGROUND = R.color.ride_details_changed_background;
    public static final int tooltipStyledText = R.color.tooltip_styled_text;
    public static final int action = R.color.performance_action;
    public static final int defaultColor = R.color.performance_default_icon;
    public static final int value_default = R.color.performance_value_default;
}
