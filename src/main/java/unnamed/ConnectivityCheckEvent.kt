package unnamed

/**
 * The edit-profile screen checks that the device is online (and tells the driver when not).
 */
class ConnectivityCheckEvent
