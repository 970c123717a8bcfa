package unnamed

/**
 * The favourite-driver info pop-up was shown (analytics).
 */
class FavoriteDriverInfoPopUpEvent
