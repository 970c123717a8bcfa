package unnamed

/**
 * A ride's state changed (analytics): active or not.
 */
data class RideStateUpdatedEvent(val state: State) {
    enum class State { ACTIVE, INACTIVE }
}
