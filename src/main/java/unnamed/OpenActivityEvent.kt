package unnamed

/**
 * Closes the screen of [fragmentClass] (back from that screen).
 */
data class OpenActivityEvent(val fragmentClass: Class<*>)
