/*
 * Collects R.id view ids under shorter names; each is an int that findViewById resolves only
 * inside a view tree that declares that id, and returns null otherwise.
 */
package unnamed;

import com.norrono.driver.R;

public final class ToolbarIds {
    public static final int toolbar = R.id.toolbar;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int itemText = R.id.itemText;
    /**
     * The upper-case names are plain view ids like the others, not flags or indices.
     */
    public static final int ALT_GROUP = R.id.altGroup;
    public static final int COUNTDOWN_GROUP = R.id.countdownGroup;
    public static final int COUNTDOWN_LABEL = R.id.countdownLabel;
    public static final int COUNTDOWN_VALUE = R.id.countdownValue;
    public static final int DURATION_GROUP = R.id.durationGroup;
    public static final int LOCATION_TEXT = R.id.locationText;
    public static final int NAV_ICON = R.id.navIcon;
    public static final int NAV_LABEL = R.id.navLabel;
    public static final int STATUS_GROUP = R.id.statusGroup;
    public static final int STATUS_TEXT = R.id.statusText;
    public static final int tooltipArrow = R.id.tooltipArrow;
    public static final int tooltipText = R.id.tooltipText;
    public static final int updateButton = R.id.updateButton;
    public static final int confirmButton = R.id.confirmButton;
}
