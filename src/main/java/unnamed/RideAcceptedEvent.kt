package unnamed

/** The driver accepted a ride (a few seconds ago). */
class RideAcceptedEvent
