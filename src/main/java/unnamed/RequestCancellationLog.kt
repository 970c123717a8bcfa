package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Logs [message] when the coroutine running a request has been cancelled, so a dropped request
 * shows up in the log at the step where it was dropped.
 */
fun logCancellation(scope: CoroutineScope, message: String) = logCancellation(scope.coroutineContext, message)

fun logCancellation(context: CoroutineContext, message: String) {
    if (context[Job]?.isCancelled == true) {
        Logger2.getInstance().debug("SuspendableRequestExecutor", message)
    }
}
