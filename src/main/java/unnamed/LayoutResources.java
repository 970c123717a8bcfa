package unnamed;

import com.norrono.driver.R;

/** Layouts inflated by the app's custom views and the monthly past rides screen. */
public final class LayoutResources {
    public static final int checkableItemView = R.layout.view_checkable_item;
    public static final int fragmentMonthlyRides = R.layout.fragment_monthly_rides;
}
