package unnamed;

import com.norrono.driver.R;

/**
 * Layout of the ride strip.
 */
public final class LayoutRes {
    public static final int PICKUP_DROP_NAV_INFO = R.layout.pickup_drop_nav_info_view;
}
