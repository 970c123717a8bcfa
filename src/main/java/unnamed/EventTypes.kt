package unnamed

/**
 * The app's areas (screens and flows) that a DriverAreaEvent opens.
 */
enum class EventTypes {
    ONBOARDING,
    TIMELINE,
    AVAILABLE_RIDES,
    PAST_RIDES,
    SETTINGS,
    VEHICLE_SELECTION,
    CONTACT_SUPPORT,
    PROFILE,
    MY_DRIVER_AREAS,
    RIDE_DETAILS,
    REPORTED_ISSUES
}
