package unnamed

/**
 * Removes every shown screen above content layer [maxLayerLevel] (0 keeps only the bottom layer).
 */
class ShowFragmentEvent @JvmOverloads constructor(private val maxLayerLevel: Int = 0) {
    fun maxLayerLevel(): Int = maxLayerLevel
}
