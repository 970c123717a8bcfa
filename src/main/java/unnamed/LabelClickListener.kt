package unnamed

/**
 * Told when a row of a LabelListAdapter is tapped, with the row's position.
 */
fun interface LabelClickListener {
    fun onLabelClicked(position: Int)
}
