/*
 * Holds the vehicle selection screen's string resource ids as int constants for code that refers
 * to them by field name.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * String ids of vehicle selection.
 */
public final class DriverStringIds {
    public static final int assignForDutyTitle = R.string.assign_for_duty_title;
    public static final int vehicleSelectionTitle = R.string.vehicle_selection_title;
    public static final int assigned_to = R.string.assigned_to;
}
