package unnamed

/**
 * Sends the code of a mobile number change to [newMobileNumber] again (resend-otp).
 */
data class ResendOtpEvent(val newMobileNumber: String)
