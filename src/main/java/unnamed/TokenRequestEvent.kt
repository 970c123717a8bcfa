package unnamed

import com.norrono.driver.kit.model.MdDriver

/**
 * The login is complete: [driver]'s details are loaded and the session may start (push token,
 * analytics user, driver state).
 */
data class TokenRequestEvent(val driver: MdDriver)
