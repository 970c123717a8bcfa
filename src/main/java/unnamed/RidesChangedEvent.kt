package unnamed

/**
 * The driver's rides changed (a ride was confirmed): the lists load again.
 */
class RidesChangedEvent
