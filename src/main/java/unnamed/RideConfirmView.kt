package unnamed

/** The start-ride confirmation (extra waiting time) as RideConfirmPresenter sees it. */
interface RideConfirmView {
    fun updateAmount(amount: Long)
    fun showStartTime(time: String)
    fun showEndTime(time: String)
    fun showDuration(time: String)
    fun showInputError(error: String)

    /** The extra waiting minutes typed in; null when empty or not a whole number. */
    fun getAmount(): Int?

    fun dismiss()
}
