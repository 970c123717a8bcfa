package unnamed

import android.location.Location

/**
 * A location fix from LocationTrackingService while the device is offline: it goes to the offline
 * store.
 */
data class LocationReceivedEvent(val location: Location)
