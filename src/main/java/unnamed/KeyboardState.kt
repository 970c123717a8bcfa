package unnamed

/**
 * Whether the soft keyboard is up.
 */
enum class KeyboardState {
    OPEN,
    CLOSED
}
