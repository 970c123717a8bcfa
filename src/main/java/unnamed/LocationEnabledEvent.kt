package unnamed

/**
 * The location settings now allow GPS and network location.
 */
class LocationEnabledEvent
