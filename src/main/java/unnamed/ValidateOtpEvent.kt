package unnamed

/**
 * Checks [otp], the code sent by SMS to [countryCode] + [phoneNumber]; a valid code logs the driver in.
 */
data class ValidateOtpEvent(val countryCode: String, val phoneNumber: String, val otp: String)
