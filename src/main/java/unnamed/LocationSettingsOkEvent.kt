package unnamed

/**
 * The driver acknowledged the location settings dialog.
 */
class LocationSettingsOkEvent
