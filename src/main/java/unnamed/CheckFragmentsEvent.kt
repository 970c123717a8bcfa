package unnamed

/**
 * Asks whether only bottom-layer screens are shown; the answer goes to [callback].
 */
data class CheckFragmentsEvent(val callback: (Boolean) -> Unit)
