package unnamed;

import com.norrono.driver.R;

/**
 * Icon of a ride's sub-status line (date or text).
 */
public final class SubStatusIds {
    public static final int icon = R.drawable.ic_ride_sub_status;
}
