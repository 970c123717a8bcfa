package unnamed

/**
 * Checks [otp], the code sent to [newMobileNumber] (verify-otp); a right code makes it the
 * driver's number.
 */
data class VerifyOtpEvent(val newMobileNumber: String, val otp: String)
