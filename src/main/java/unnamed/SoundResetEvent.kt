package unnamed

/**
 * The alert sound starts over for the next alert.
 */
class SoundResetEvent
