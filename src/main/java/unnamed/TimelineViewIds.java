package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the timeline's duty switch.
 */
public final class TimelineViewIds {
    public static final int offButton = R.id.driverStateToggleOffButton;
    public static final int onButton = R.id.driverStateToggleOnButton;
    public static final int dutySwitch = R.id.driverStateToggleSwitch;
}
