package unnamed

/**
 * The app came up ([isOnCreate]) or was switched; [isEnabled] tells whether it is active.
 */
data class EnvironmentToggleEvent(val isEnabled: Boolean, val isOnCreate: Boolean)
