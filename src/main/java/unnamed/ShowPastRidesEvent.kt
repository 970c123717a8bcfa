package unnamed

/**
 * Shows the past rides tab (the months).
 */
class ShowPastRidesEvent
