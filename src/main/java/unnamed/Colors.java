package unnamed;

import com.norrono.driver.R;

/**
 * Colour ids of vehicle selection.
 */
public final class Colors {
    public static final int searchClearIcon = R.color.search_clear_icon;
    public static final int link_text = R.color.link_text;
}
