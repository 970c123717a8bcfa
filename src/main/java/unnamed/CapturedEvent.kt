package unnamed

/**
 * Opens the driver's areas (CapturedEventSubscriber shows ScreenModel).
 */
class CapturedEvent
