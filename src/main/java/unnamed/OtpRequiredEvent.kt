package unnamed

import com.norrono.driver.kit.model.response.MdUpdateProfileResponse

/**
 * The answer to a mobile number change: [response] tells whether a code sent to the new number
 * must confirm it.
 */
data class OtpRequiredEvent(val response: MdUpdateProfileResponse)
