package unnamed

import com.norrono.driver.kit.model.response.MdGetOtpResponseModel

/**
 * The login code was sent by SMS (the answer of generate-otp).
 */
data class OtpSentEvent(val response: MdGetOtpResponseModel)
