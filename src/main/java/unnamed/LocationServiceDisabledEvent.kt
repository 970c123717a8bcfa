package unnamed

/**
 * Location services are off: the driver is asked to turn them on.
 */
class LocationServiceDisabledEvent
