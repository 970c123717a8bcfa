package unnamed

/**
 * Remote config asks for a newer app version than this one: the force-update screen is shown.
 */
class ForceUpdateEvent
