package unnamed

/**
 * One location request profile (active or non-active ride): intervals in milliseconds, priority,
 * smallest displacement in meters.
 */
data class LocationRequestSettings(
    val interval: Long,
    val fastestInterval: Long,
    val priority: Int,
    val displacement: Float
)
