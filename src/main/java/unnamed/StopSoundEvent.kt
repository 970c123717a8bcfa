package unnamed

/**
 * Stops an alert sound that is playing.
 */
class StopSoundEvent
