package unnamed

import java.io.Serializable

/**
 * Payload of DriverAreaEvent(PROFILE): [isEnabled] opens the profile from the intrusive photo
 * pop-up.
 */
data class ProfileEventData(val isEnabled: Boolean) : Serializable
