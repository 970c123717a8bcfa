/*
 * Declares two callbacks taking an XML output node, one also another listener.
 */
package unnamed;

import org.simpleframework.xml.stream.OutputNode;

interface RouteListener
{
    void onRouteLoaded(final OutputNode writer);
    
    void onRouteReplaced(final OutputNode writer, final RouteListener listener);
}
