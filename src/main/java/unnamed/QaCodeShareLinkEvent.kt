package unnamed

/**
 * The referral link was shared (analytics: qr_code_share_link).
 */
class QaCodeShareLinkEvent
