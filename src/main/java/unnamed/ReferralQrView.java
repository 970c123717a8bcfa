package unnamed;

/**
 * The referral QR screen as ReferralQrPresenter drives it.
 */
public interface ReferralQrView {
    /** Shares the referral link (the base URL followed by the code) with the driver's message. */
    void shareReferral(String referralBaseUrl, String referralCode);
}
