package unnamed

/**
 * The give-back confirmation pop-up was shown with its reason (analytics).
 */
data class ReturnRideSubmitPopUpEvent(val reason: String, val rideId: String)
