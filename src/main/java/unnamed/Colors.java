package unnamed;

import com.norrono.driver.R;

/**
 * Colour ids (vehicle selection, login).
 */
public final class Colors {
    public static final int searchClearIcon = R.color.search_clear_icon;
    public static final int link_text = R.color.link_text;
}
