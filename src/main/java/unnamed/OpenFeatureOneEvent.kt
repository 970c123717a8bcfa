package unnamed

/**
 * The More screen's feature row was tapped.
 */
class OpenFeatureOneEvent
