package unnamed

/**
 * The driver state stored in DriverPreferences has changed (DriverStateController).
 */
class DriverStateSyncedEvent
