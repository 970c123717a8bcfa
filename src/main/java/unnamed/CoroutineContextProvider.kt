package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Where suspending requests run: off the main thread, on the I/O dispatcher.
 */
object CoroutineContextProvider {
    fun backgroundContext(): CoroutineContext = Dispatchers.IO
}
