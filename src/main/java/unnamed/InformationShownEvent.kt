package unnamed

/**
 * The safety information is on screen.
 */
class InformationShownEvent
