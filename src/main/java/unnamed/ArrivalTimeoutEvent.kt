package unnamed

/** A few seconds passed since the driver arrived at the pickup. */
class ArrivalTimeoutEvent
