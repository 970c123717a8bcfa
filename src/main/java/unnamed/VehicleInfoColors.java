/*
 * Holds two colour resource ids, reused from the ride details card, for the vehicle card's
 * background.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Backgrounds of the vehicle card.
 */
public final class VehicleInfoColors {
    public static final int defaultBackground = R.color.ride_details_card_background;
    public static final int reservedBackground = R.color.ride_details_changed_background;
}
