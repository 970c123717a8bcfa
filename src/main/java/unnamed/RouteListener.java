package unnamed;

/**
 * Receives a writer when a route loads, and a writer plus another listener when one is replaced.
 */
interface RouteListener
{
    void onRouteLoaded(final JsonWriter writer);
    
    void onRouteReplaced(final JsonWriter writer, final RouteListener listener);
}
