package unnamed;

import com.norrono.driver.R;

/**
 * Layout ids inflated by the timeline's views.
 */
public final class FragmentIds {
    public static final int driverStateToggle = R.layout.driver_state_toggle;
}
