package unnamed;

import com.norrono.driver.R;

/**
 * Dimension ids of the referral QR screen.
 */
public final class Dimens {
    public static final int qrCodeSize = R.dimen.qr_code_size;
}
