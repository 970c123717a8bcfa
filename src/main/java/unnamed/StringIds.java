package unnamed;

import com.norrono.driver.R;

public final class StringIds {
    public static final int textResId = 2131887202;
    public static final int generic_contact_support = R.string.generic_contact_support;
    public static final int vehicleUnassignedTitle = R.string.vehicleUnassignedTitle;
    public static final int vehicleUnassignedMessage = R.string.vehicleUnassignedMessage;
    public static final int preferredCustomersTitle = R.string.preferredCustomersTitle;
    public static final int exclusiveCustomersTitle = R.string.exclusiveCustomersTitle;
    public static final int rating_summary = R.string.rating_summary;
    public static final int logout_message = R.string.logout_message;
    public static final int logout_title = R.string.logout_title;
    public static final int logout_confirm = R.string.logout_confirm;
    public static final int logout_cancel = R.string.logout_cancel;
    public static final int analytics_policy_url = R.string.analytics_policy_url;
    public static final int data_policy_url = R.string.data_policy_url;
}
