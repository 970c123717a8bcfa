package unnamed

/**
 * The driver submitted the SMS code (analytics).
 */
class OtpSubmitEvent
