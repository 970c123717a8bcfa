package unnamed

/**
 * The location settings check passed (LocationHelper.checkLocationSettings2).
 */
class LocationSettingsSatisfiedEvent
