package unnamed

/**
 * A permission the ride lists depend on changed.
 */
class PermissionEvent
