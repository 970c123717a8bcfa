package unnamed

import android.os.Bundle

/** The ride's analytics parameters, sent along when the driver calls the customer. */
class EventParamsEvent(val params: Bundle)
