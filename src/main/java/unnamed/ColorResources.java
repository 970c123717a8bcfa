package unnamed;

import com.norrono.driver.R;

/**
 * Colour ids of the name board's toolbar.
 */
public final class ColorResources {
    public static final int PRIMARY = R.color.colorPrimary;
}
