/*
 * Collects layout ids for the OTP input, the phone number, referral QR and edit-profile screens as
 * constants Java code can use.
 */
package unnamed;

import com.norrono.driver.R;

public final class Layouts {
    public static final int otpEditText = R.layout.otp_edit_text;
    public static final int fragment_phone_number = R.layout.fragment_phone_number;
    public static final int referralQrFragment = R.layout.fragment_referral_qr;
    public static final int editProfile = R.layout.fragment_edit_profile;
}
