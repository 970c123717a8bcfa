package unnamed;

/**
 * The favourite-driver feature (customers add the driver as a favourite through the referral QR;
 * the profile counts the customers who did): remote config switches it on.
 */
public final class FavouriteDriver {
    public static final String REMOTE_KEY_ENABLED = "is_favourite_driver_enabled";

    private FavouriteDriver() {
    }
}
