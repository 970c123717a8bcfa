/*
 * Gathers dimension resource ids as named int constants; five of the six are aliased from the
 * generated resource class, so their values follow it.
 */
package unnamed;

import com.norrono.driver.R;

public final class DimenIds {
    // available rides and filters
    public static final int item_padding = R.dimen.item_padding;

    public static final int dimenId = 2131165342;
    public static final int qrCodeSize = R.dimen.qr_code_size;
    public static final int referralCodeTextSize = R.dimen.referral_code_text_size;
    public static final int titleTextSize = R.dimen.referral_title_text_size;
    public static final int titleMarginTop = R.dimen.referral_title_margin_top;
}
