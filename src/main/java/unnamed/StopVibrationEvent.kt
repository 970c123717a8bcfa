package unnamed

/**
 * Stops an alert vibration.
 */
class StopVibrationEvent
