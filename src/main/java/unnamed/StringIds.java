package unnamed;

import com.norrono.driver.R;

public final class StringIds {
    public static final int textResId = 2131887202;
    public static final int vehicleUnassignedTitle = R.string.vehicle_unassigned_title;
    public static final int vehicleUnassignedMessage = R.string.vehicle_unassigned_message;
}
