/*
 * Exposes string resource ids. Four are fixed numbers set in a static block, and two are read from
 * the generated R class.
 */
package unnamed;

import com.norrono.driver.R;

public final class StringResIds {
    public static final int STRING_HEADER;
    public static final int STRING_FOOTER;
    public static final int STRING_EMPTY;
    public static final int STRING_ERROR;

    static {
        STRING_HEADER = 2131820694;
        STRING_FOOTER = 2131820705;
        STRING_EMPTY = 2131820708;
        STRING_ERROR = 2131820714;
    }
    /**
     * These two follow R, whereas the four literals above keep their numbers when resources are
     * regenerated.
     */
    public static final int driverQrTitle = R.string.driver_qr_title;
    public static final int addFavoriteDriver = R.string.add_favorite_driver;
}
