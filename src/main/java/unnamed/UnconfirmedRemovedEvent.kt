package unnamed

/**
 * The timeline's rides after the first week could not be loaded.
 */
class UnconfirmedRemovedEvent
