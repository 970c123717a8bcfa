package unnamed

/**
 * The location accuracy the app may use after a permission prompt.
 */
data class LocationAccuracyEvent(val accuracy: Accuracy) {
    enum class Accuracy { PRECISE, APPROX }
}
