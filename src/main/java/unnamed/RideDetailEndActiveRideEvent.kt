package unnamed

/**
 * End active ride was chosen on the ride details (analytics).
 */
class RideDetailEndActiveRideEvent
