/*
 * Fills the first performance page from the response in its arguments, then asks the bus for the
 * driver's recent scores and rebuilds the history row and streak when they arrive. The listener
 * given through newInstance receives the taps on "See details" and "Close". The fragment is on the
 * bus from onViewCreated to onDestroyView, which bounds when history answers are received.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.R
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The first page of a ride's performance: the ride's score, and the scores of the driver's last
 * rides (as many as remote config's kpi_num_of_rides) with the streak when all of them were
 * perfect. "See details" goes to the checklist page, "Close" leaves the performance; the driver's
 * reported issues are a tap away.
 */
class RidePerformanceOverviewFragment : BaseFragment() {

    // Held as a field like the other pages' listeners, so it is null after a re-creation.
    private var listener: PerformanceCallback? = null

    /**
     * Read from remote config on every access and truncated, so 5.0 and 5.9 both give 5; the
     * request and the streak check each read it anew.
     */
    private val ridesCount: Int
        get() = FirebaseRemoteConfig.getInstance().getDouble("kpi_num_of_rides").toInt()

    override fun getScreenName() = "Ride Performance Overview"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ride_performance_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the response argument the score views are left as the layout has them.
        arguments?.getParcelable<MdRidePerformanceResponse>(KEY_RIDE_PERFORMANCE_DATA)?.let { showScore(view, it) }
        view.findViewById<View>(R.id.overviewSeeDetails).setOnClickListener { listener?.showError(1) }
        view.findViewById<View>(R.id.overviewClose).setOnClickListener { listener?.hideLoading() }
        view.findViewById<View>(R.id.overviewReportedIssues).setOnClickListener {
            AppEventBus.post(DriverAreaEvent(EventTypes.REPORTED_ISSUES, FeatureLoadingAnimation.HORIZONTAL,
                BaseToolbarFragment.NavigationIcon.BACK))
        }
        // Registered before the history request is posted, so an answer delivered right away still
        // reaches this fragment.
        AppEventBus.register(this)
        AppEventBus.post(HistoricalPerformanceRequestedEvent(ridesCount))
    }

    private fun showScore(view: View, response: MdRidePerformanceResponse) {
        val helper = RideHelper.INSTANCE
        view.findViewById<ImageView>(R.id.overviewScoreImage)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), helper.getScoreTextRes(response.score)))
        view.findViewById<TextView>(R.id.overviewScoreText).apply {
            setText(helper.getScoreIconRes(response.score))
            setTextColor(ContextCompat.getColor(requireContext(), helper.getScoreTintRes(response.score)))
        }
        view.findViewById<TextView>(R.id.overviewScoreDescription).setText(helper.getScoreDescriptionRes(response.score))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HistoricalPerformancesLoadedEvent) {
        val view = view ?: return
        val history = view.findViewById<LinearLayout>(R.id.overviewHistory)
        // Cleared first so a second answer replaces the row instead of adding to it.
        history.removeAllViews()
        event.performances.forEach { ride ->
            history.addView(TextView(requireContext()).apply {
                setText(RideHelper.INSTANCE.getScoreIconRes(ride.score))
                setTextColor(ContextCompat.getColor(requireContext(), RideHelper.INSTANCE.getScoreTintRes(ride.score)))
                // Four density-independent pixels converted to pixels, e.g. 8 on a density of 2.0,
                // truncated toward zero.
                val padding = (4 * resources.displayMetrics.density).toInt()
                setPadding(padding, 0, padding, 0)
            })
        }
        view.findViewById<View>(R.id.overviewHistoryTitle).visibility =
            if (event.performances.isEmpty()) View.GONE else View.VISIBLE
        val count = ridesCount
        view.findViewById<TextView>(R.id.overviewHistoryStreak).apply {
            // The streak needs a positive count: a count of 0, e.g. when the config value is below
            // 1, hides it whatever the scores are. The count is both the plural's quantity and its
            // number, e.g. 5 selects the plural form for 5 and formats 5.
            if (count > 0 && RideHelper.INSTANCE.allPerfectPerformances(count, event.performances)) {
                text = resources.getQuantityString(R.plurals.ride_performance_history_streak, count, count)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HistoricalPerformancesFailedEvent) {
        // Only the title is hidden; rows and streak from an earlier answer stay as they were.
        view?.findViewById<View>(R.id.overviewHistoryTitle)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        AppEventBus.unregister(this)
        super.onDestroyView()
    }

    fun setListener(listener: PerformanceCallback) {
        this.listener = listener
    }

    companion object {
        private const val KEY_RIDE_PERFORMANCE_DATA = "key_ride_performance_data"

        fun newInstance(ridePerformanceResponse: MdRidePerformanceResponse, listener: PerformanceCallback) =
            RidePerformanceOverviewFragment().apply {
                setListener(listener)
                // Only the response goes into the arguments, which the system keeps; the listener
                // is set on the instance.
                arguments = Bundle().apply { putParcelable(KEY_RIDE_PERFORMANCE_DATA, ridePerformanceResponse) }
            }
    }
}
