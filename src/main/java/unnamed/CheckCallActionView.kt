package unnamed

/**
 * The check-call sheet as ContactSupportPresenter drives it: busy while a call is being set up,
 * closed when it is done.
 */
interface CheckCallActionView : BaseView {
    fun getScreenName(): String
    fun showLoading()
    fun hideLoading()
    fun close()
}
