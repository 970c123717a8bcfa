package unnamed

/** No route could be loaded for a RouteLoadEvent. */
class RouteErrorEvent(val error: Throwable)
