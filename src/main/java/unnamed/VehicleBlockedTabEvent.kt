package unnamed

/**
 * The page of blocked (assigned) vehicles of vehicle selection was shown (analytics).
 */
class VehicleBlockedTabEvent
