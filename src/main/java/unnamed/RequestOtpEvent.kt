package unnamed

/**
 * The driver saved a new mobile number ([countryCode] and [mobileNumber]): the change is asked for
 * (driver/update), which sends a code to the new number when it must be confirmed.
 */
data class RequestOtpEvent(val countryCode: String, val mobileNumber: String)
