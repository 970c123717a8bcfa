package unnamed

import android.os.Bundle

/** The ride's state, type and transport (analytics parameters) when the driver opens support. */
class RideAnalyticsEvent(val params: Bundle)
