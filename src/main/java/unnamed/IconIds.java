package unnamed;

import com.norrono.driver.R;

/**
 * Transport icons of the available-ride card.
 */
public final class IconIds {
    public static final int TRAIN_ICON = R.drawable.ic_train;
    public static final int DEFAULT_ICON = R.drawable.ic_plane;
    public static final int printLogo = R.drawable.ic_print_logo;
}
