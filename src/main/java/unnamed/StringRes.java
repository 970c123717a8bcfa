package unnamed;

import com.norrono.driver.R;

public final class StringRes {
    public static final int sms_timeout = R.string.sms_timeout;
}
