package unnamed

import com.norrono.driver.kit.model.MdPastRideOverview

/**
 * The past rides tab as PastRidesPresenter drives it.
 */
interface PastRidesView : BaseView {
    fun showLoading()
    fun showMonths(months: List<MdPastRideOverview>)
    fun showError(message: String)
}
