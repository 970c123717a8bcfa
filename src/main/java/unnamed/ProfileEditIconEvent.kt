package unnamed

/**
 * The profile's edit icon was tapped (analytics).
 */
class ProfileEditIconEvent
