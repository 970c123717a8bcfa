package unnamed

import com.norrono.driver.kit.model.MdDriver

/**
 * The driver has logged in; [driver] is the signed-in driver's profile.
 */
data class TokenRequestEvent(val driver: MdDriver?)
