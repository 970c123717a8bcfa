package unnamed

/**
 * Whether the app is active for a ride (sticky): ACTIVE around a booking, NON_ACTIVE otherwise.
 * Location requests and location polling use the active or the non-active profile by it.
 */
data class ActiveStateEvent(val state: State) {
    enum class State { ACTIVE, NON_ACTIVE }
}
