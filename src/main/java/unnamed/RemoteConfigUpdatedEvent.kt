package unnamed

/**
 * Newly fetched remote config values were activated.
 */
class RemoteConfigUpdatedEvent
