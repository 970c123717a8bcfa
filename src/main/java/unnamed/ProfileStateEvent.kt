package unnamed

/**
 * Opens the profile (ProfileScreenHandler); [isEnabled]: it is opened from the intrusive photo
 * pop-up, so the photo editing opens right away.
 */
data class ProfileStateEvent(val isEnabled: Boolean)
