package unnamed

import android.os.Bundle

/**
 * An analytics event given by name with ready parameters; AnalyticsEventRelay sends it on as is.
 */
class AnalyticsPayloadEvent(val eventName: String, val params: Bundle?)
