package unnamed

/**
 * Opens the screen of the vehicle the driver is signed in to (ScreenEventRouter), from the More
 * screen's vehicle row.
 */
class ShowFragmentTriggerEvent
