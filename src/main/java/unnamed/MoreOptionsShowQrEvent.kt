package unnamed

/**
 * The referral QR was opened (analytics: more_options_show_qr); [source] tells from where.
 */
data class MoreOptionsShowQrEvent(val source: String)
