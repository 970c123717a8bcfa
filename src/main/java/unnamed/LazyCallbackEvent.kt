package unnamed

/**
 * Asks whether a driver is signed in; [callback] gets the answer.
 */
class LazyCallbackEvent(val callback: (Boolean) -> Unit)
