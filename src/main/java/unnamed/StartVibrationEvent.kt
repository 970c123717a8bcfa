package unnamed

/**
 * Starts the alert vibration pattern; [isRepeating] loops it until a StopVibrationEvent.
 */
class StartVibrationEvent(val isRepeating: Boolean)
