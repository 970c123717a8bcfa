/*
 * Answers each RouteLoadEvent from the event bus by asking googleApiManager for a driving route on
 * the IO dispatcher. It posts the outcome back to AppEventBus as a RouteFoundEvent or a
 * RouteErrorEvent.
 */
package unnamed

import com.draledor.common.restservice.googleapi.routing.model.GoogleRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

internal class RoutePluginController(
    private val googleApiManager: GoogleApiManager,
    private val mapsKey: String,
    private val language: String
) : EventSubscriber() {

    @Subscribe
    fun onEvent(event: RouteLoadEvent) {
        // A new scope is made for each event, so requests are not tied to any lifecycle and
        // several can run at once.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val route = googleApiManager.getRoute(
                    event.origin,
                    event.destination,
                    GoogleRoute.Mode.DRIVING,
                    language,
                    mapsKey
                )?.items
                // A null or empty result is reported the same way as a thrown error, and only the
                // first route item is passed on.
                if (route.isNullOrEmpty()) {
                    AppEventBus.post(RouteErrorEvent(Throwable("No route found")))
                } else {
                    AppEventBus.post(RouteFoundEvent(route[0]))
                }
            } catch (error: Throwable) {
                AppEventBus.post(RouteErrorEvent(error))
            }
        }
    }

}
