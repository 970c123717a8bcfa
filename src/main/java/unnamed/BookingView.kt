package unnamed

import com.norrono.driver.kit.model.response.MdRidePerformanceResponse

/**
 * The screen of one ride's performance as BookingPresenter drives it: the loading animation while
 * the performance is asked for, then the performance itself.
 */
interface BookingView {

    fun showPerformance(performanceResponse: MdRidePerformanceResponse)

    fun startLoadingAnimation()

    fun stopLoadingAnimation()
}
