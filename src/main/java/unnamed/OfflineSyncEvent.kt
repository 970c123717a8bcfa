package unnamed

/**
 * Sends the next batch of stored offline locations (on resume and when the connection is back).
 */
class OfflineSyncEvent
