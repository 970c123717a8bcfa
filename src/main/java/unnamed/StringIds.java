package unnamed;

import com.norrono.driver.R;

public final class StringIds {
    public static final int textResId = 2131887202;
    public static final int generic_contact_support = R.string.generic_contact_support;
    public static final int vehicleUnassignedTitle = R.string.vehicleUnassignedTitle;
    public static final int vehicleUnassignedMessage = R.string.vehicleUnassignedMessage;
}
