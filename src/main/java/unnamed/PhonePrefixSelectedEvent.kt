package unnamed

import com.norrono.driver.kit.model.MdCountryCode

/**
 * The driver picked [country] in the phone number's prefix picker.
 */
data class PhonePrefixSelectedEvent(val country: MdCountryCode)
