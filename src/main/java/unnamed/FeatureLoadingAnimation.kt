package unnamed

/**
 * How a screen opened by a DriverAreaEvent slides in.
 */
enum class FeatureLoadingAnimation {
    VERTICAL,
    HORIZONTAL
}
