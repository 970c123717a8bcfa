package unnamed

/** The ride went to the fellow driver. */
class ReassignRideSucceededEvent
