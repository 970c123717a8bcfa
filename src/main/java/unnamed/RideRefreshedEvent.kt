package unnamed

/** The ride-details screen shows the ride as just loaded. */
class RideRefreshedEvent
