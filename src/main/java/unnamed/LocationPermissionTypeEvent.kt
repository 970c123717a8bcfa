package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * Which location permission the driver gave (analytics).
 */
data class LocationPermissionTypeEvent(val permissionType: EventLogger.ParamValue)
