package unnamed

/**
 * A screen was closed (analytics): its class, and whether the close is tracked at all.
 */
class ScreenClosedEvent @JvmOverloads constructor(val screenClass: Class<*>, private val track: Boolean = true) {
    fun shouldTrack(): Boolean = track
}
