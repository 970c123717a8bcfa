package unnamed

/**
 * The driver opens the app store from the force-update screen.
 */
class OpenStoreEvent
