package unnamed

/**
 * The vehicle selection screen is gone (its presenter finished).
 */
class SelectionConfirmedEvent
