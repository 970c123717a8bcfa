package unnamed;

import android.content.Context;

/**
 * The code entry of a login (or of a phone number change) as its presenter sees it.
 */
public interface OtpVerificationView {
    Context getContext();

    String getCountryCode();

    String getPhoneNumber();

    void showLoading();

    void hideLoading();

    void startResendTimer();

    /** Puts [otp] into the code boxes; a blank one clears them. */
    void fillOtp(String otp);

    void registerSmsReceiver();

    void unregisterSmsReceiver();

    /** Leaves the code entry, back to the number. */
    void navigateBack();
}
