package unnamed

/**
 * Opens the referral QR screen for [referralCode] (ReferralUrlSubscriber).
 */
data class ReferralEvent(val referralCode: String)
