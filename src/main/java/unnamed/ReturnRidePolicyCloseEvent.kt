package unnamed

/**
 * The return-ride cancellation policy was closed (analytics).
 */
class ReturnRidePolicyCloseEvent
