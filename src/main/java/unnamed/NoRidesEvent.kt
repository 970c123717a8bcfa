package unnamed

/**
 * The ride poller found no active (accepted, arrived or started) rides of the driver.
 */
class NoRidesEvent
