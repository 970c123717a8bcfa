package unnamed

import android.location.Location

/**
 * A location fix from LocationTrackingService while online; [isLastLocation] marks the last known
 * location reported when location updates (re)start.
 */
data class LocationUpdateEvent @JvmOverloads constructor(
    val location: Location,
    val isLastLocation: Boolean = false
)
