package unnamed

/**
 * Why the driver was logged out by the app.
 */
enum class ForceLogoutReason {
    GENERIC,
    PROFILE_UPDATE
}
