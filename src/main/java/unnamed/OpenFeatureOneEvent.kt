package unnamed

/**
 * The More screen's feature row was tapped: DriverMainPresenter offers to send the app log.
 */
class OpenFeatureOneEvent
