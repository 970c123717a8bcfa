package unnamed;

import com.norrono.driver.R;

/**
 * Colours of the ride strip's clock.
 */
public final class ColorRes {
    public static final int COUNTDOWN_COLOR = R.color.ride_details_countdown;
    public static final int ELAPSED_COLOR = R.color.ride_details_elapsed;
}
