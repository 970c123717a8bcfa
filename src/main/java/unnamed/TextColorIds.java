package unnamed;

import com.norrono.driver.R;

/**
 * Text colours of the printed referral QR page.
 */
public final class TextColorIds {
    public static final int titleText = R.color.referral_title_text;
    public static final int referralCodeText = R.color.referral_code_text;
}
