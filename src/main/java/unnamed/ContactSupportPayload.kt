package unnamed

import java.io.Serializable

/**
 * The payload of DriverAreaEvent(CONTACT_SUPPORT): whether the screen is opened for a signed-in
 * driver (it then offers the help centre besides the helplines).
 */
data class ContactSupportPayload(private val loggedIn: Boolean) : Serializable {
    fun shouldFeatureLoadingAnimateAfterRequest(): Boolean = loggedIn
}
