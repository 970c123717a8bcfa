package unnamed

import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.MdRideScore
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformanceItem
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse

/*
 * The events of the ride performance screens: loading one ride's performance (BookingPresenter ->
 * RidePerformanceEventHandler -> RidePerformanceCallback -> BookingPresenter), the score history of
 * the last rides, and what the driver does on the pages (tracking).
 */

/** Asks for the performance of the ride [rideId] (posted by BookingPresenter after its delay). */
data class ReservationDelayedEvent(val rideId: String)

/** The performance of a ride has arrived: [value] is the server's answer. */
data class ReservationCancelledEvent(val value: MdRidePerformanceResponse)

/** Loading a ride's performance failed. */
class RidePerformanceFailedEvent

/** Asks for the scores of the driver's last [count] rides. */
data class HistoricalPerformanceRequestedEvent(val count: Int)

/** The scores of the driver's last rides, newest first. */
data class HistoricalPerformancesLoadedEvent(val performances: List<MdHistoricalRidePerformanceItem>)

/** Loading the scores of the last rides failed. */
class HistoricalPerformancesFailedEvent

/** A request of the class [eventClass] has finished, [isSuccessful] or not. */
data class EventMessage(val eventClass: Class<*>, val isSuccessful: Boolean)

/** Opens the performance of a ride: loaded by [reservationId], or [response] when it is at hand. */
data class ShowRidePerformanceEvent @JvmOverloads constructor(
    val reservationId: String,
    val featureLoadingAnimation: FeatureLoadingAnimation = FeatureLoadingAnimation.VERTICAL,
    val response: MdRidePerformanceResponse? = null
)

/** The driver closed the performance of ride [rideId] (its score [performance]). */
data class PerformanceCloseEvent(val rideId: String, val performance: MdRideScore)

/** The driver looked at the details of [performanceCase] of ride [rideId]. */
data class PerformanceAckEvent(val rideId: String, val performanceCase: MdPerformanceCase, val performance: MdRideScore)

/** The driver chose to report an issue about [performanceCase] of ride [rideId]. */
data class KpiReportIssueEvent(val rideId: String, val performanceCase: MdPerformanceCase, val performance: MdRideScore)
