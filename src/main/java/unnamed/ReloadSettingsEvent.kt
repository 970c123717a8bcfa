package unnamed

/**
 * The profile was opened before the driver's details were stored.
 */
class ReloadSettingsEvent
