package unnamed

/**
 * The favourite-driver info was tapped (analytics).
 */
class FavoriteDriverInfoClickEvent
