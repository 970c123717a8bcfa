package unnamed;

import com.norrono.driver.R;

/**
 * Icon of a ride's sub-status line.
 */
public final class SubStatusIds {
    public static final int icon = R.drawable.ic_sub_status;
}
