package unnamed

/**
 * Asks for the driver's reserved rides that need an answer (answered with UnconfirmedListEvent).
 */
class LoadReservedEvent
