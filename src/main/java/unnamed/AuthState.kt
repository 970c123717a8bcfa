package unnamed

import com.norrono.driver.MdApplication

/**
 * Whether a driver is signed in, as the ride lists ask it: a guest has no session token.
 */
object AuthState {

    /** No driver is signed in (no session token stored). */
    fun isGuest(): Boolean =
        !MdApplication.getAuthenticationTokenPreferences(MdApplication.appComponent()).isLoggedIn()

    /** The lists may be pulled to refresh: only for a signed-in driver. */
    fun shouldRefresh(): Boolean = !isGuest()
}
