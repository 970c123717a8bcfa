package unnamed

/**
 * The return-ride confirmation pop-up was cancelled (analytics).
 */
class ReturnRideSubmitPopUpCancelEvent
