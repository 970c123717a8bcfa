package unnamed

/**
 * Analytics: "load more future rides" was tapped on the timeline.
 */
class LoadMoreRideEvent
