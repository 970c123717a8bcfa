package unnamed

/**
 * The driver confirmed the safety information.
 */
class InformationConfirmedEvent
