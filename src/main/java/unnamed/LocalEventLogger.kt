package unnamed

import android.os.Bundle
import android.util.Log
import com.norrono.driver.kit.model.EventLogger

/**
 * STAND-IN for the analytics service (no analytics package is served on this machine): an
 * EventLogger that records each screen view, event (with its parameters, sorted by key) and the
 * driver id on the device log under the tag "Analytics".
 */
class LocalEventLogger : EventLogger {

    override fun logView(screenName: String) {
        Log.i(TAG, "view $screenName")
    }

    override fun logEvent(eventName: String, params: Bundle?) {
        val described = params?.keySet()?.sorted()?.joinToString(", ", " {", "}") { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, "event $eventName$described")
    }

    override fun setUserProperties(driverId: Int) {
        Log.i(TAG, "user ${EventLogger.KEY_USER_PROPERTY_DRIVER_ID}=$driverId")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
