package unnamed;

import com.norrono.driver.R;

/**
 * Layout ids of the vehicle list.
 */
public final class LayoutIds2 {
    public static final int vehicles = R.layout.vehicles;
}
