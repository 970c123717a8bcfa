package unnamed;

/**
 * Why the app logs the driver out by force: the session was refused (GENERIC) or the profile
 * change requires a new login (PROFILE_UPDATE).
 */
public enum ForceLogoutReason {
    GENERIC,
    PROFILE_UPDATE
}
