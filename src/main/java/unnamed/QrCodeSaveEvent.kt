package unnamed

/**
 * The referral QR was printed or saved as PDF (analytics: qr_code_save).
 */
class QrCodeSaveEvent
