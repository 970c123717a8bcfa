package unnamed

/**
 * The driver's mobile number is now [countryCode] [mobileNumber] (the code confirmed it).
 */
data class MobileNumberChangedEvent(val countryCode: String, val mobileNumber: String)
