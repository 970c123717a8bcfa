package unnamed

import android.location.Location

/** A new position of the device (the location tracking's latest fix). */
data class LocationUpdateEvent(val location: Location)
