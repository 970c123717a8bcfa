package unnamed;

import com.norrono.driver.R;

/**
 * String resource ids read by the duty switch.
 */
public final class StringRes {
    public static final int offlineInfo = R.string.driver_state_offline_info;
    public static final int goOfflineTitle = R.string.driver_state_go_offline_title;
    public static final int goOfflineMessage = R.string.driver_state_go_offline_message;
    public static final int ok = R.string.generic_ok;
    public static final int cancel = R.string.generic_cancel;
    public static final int dialogButton = R.string.generic_ok;
    public static final int dialogTitle = R.string.check_call_error_title;
    public static final int dialogMessage = R.string.check_call_error_message;
}
