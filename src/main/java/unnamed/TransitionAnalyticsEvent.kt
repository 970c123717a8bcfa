package unnamed

import android.os.Bundle

/** A ride state change the driver asked for, with the ride's analytics parameters. */
class TransitionAnalyticsEvent(val params: Bundle)
