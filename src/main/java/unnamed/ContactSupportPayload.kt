package unnamed

import java.io.Serializable

/**
 * Payload of DriverAreaEvent(CONTACT_SUPPORT): [isLogin] opens the login-support helplines (for a
 * driver who is not logged in) instead of the drivers' helplines.
 */
data class ContactSupportPayload(val isLogin: Boolean) : Serializable {
    /** The flag ContactSupportHandler hands on to the screen (LoadingConfig). */
    fun shouldFeatureLoadingAnimateAfterRequest(): Boolean = isLogin
}
