package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdActionableItem
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.response.MdRidesGroup
import com.norrono.driver.timeline.view.DriverStateToggleSwitch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "my rides" tab: the rides that need an answer, the driver's current ride, and the timeline
 * (day headers, ride cards, free slots, the current-time marker, "load more future rides"),
 * driven by RideListPresenter.
 */
class TimelineFragment : Fragment(), RidesView2, Defaults, ActiveTabScreen {

    private lateinit var presenter: RideListPresenter

    private val ridesAdapter = RideListAdapter()

    private val actionableAdapter = ActionableRidesAdapter(
        onItemClick = { presenter.onActionableItemClicked(it) },
        onConfirmClick = { presenter.onConfirmClicked(it) })

    private var currentRide: MdRide? = null

    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_timeline, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        find<RecyclerView>(R.id.timelineRidesList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ridesAdapter
            addItemDecoration(SectionHeaderDecoration(ridesAdapter))
        }
        find<RecyclerView>(R.id.timelineActionableList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = actionableAdapter
        }
        ridesAdapter.setOnDateSelectedListener { presenter.loadRidesFrom(it) }
        find<SwipeRefreshLayout>(R.id.timelineSwipeRefresh).setOnRefreshListener { presenter.refresh() }
        find<View>(R.id.timelineMyRidesButton).setOnClickListener { presenter.onMyRidesClicked() }
        find<View>(R.id.timelinePastRidesButton).setOnClickListener { presenter.onPastRidesClicked() }
        find<View>(R.id.timelineCurrentRideText).setOnClickListener {
            currentRide?.let { presenter.onRideClicked(it) }
        }
        presenter = RideListPresenter(this)
        presenter.register()
        presenter.start()
        AppEventBus.register(this)
        onEvent(DriverStateSyncedEvent())
    }

    override fun onDestroyView() {
        presenter.unregister()
        AppEventBus.unregister(this)
        super.onDestroyView()
    }

    /** The duty switch shows the stored driver state: when the screen is made and each time it changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DriverStateSyncedEvent) {
        find<DriverStateToggleSwitch>(R.id.timelineDriverStateToggle).setOnDuty(DutyFeatures.isOnDuty())
    }

    /**
     * A new week ([enabled], with its "load more" footer) replaces the list and scrolls to the
     * item that covers the current time; the rides after it are appended.
     */
    override fun showRidesGroups(groups: List<MdRidesGroup>, enabled: Boolean) {
        find<View>(R.id.timelineErrorText).visibility = View.GONE
        if (enabled) ridesAdapter.clear()
        val currentPosition = ridesAdapter.updateRides(groups, enabled)
        if (enabled) {
            (find<RecyclerView>(R.id.timelineRidesList).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(currentPosition, 0)
        }
    }

    /**
     * Shows the driver's current ride above the timeline; a tap opens its details. Every ride whose
     * details load comes here too (RideLoadedEvent): only a ride under way (ongoing, or accepted
     * with its pickup time passed, as the ride poller counts it) or an update of the current one
     * is shown.
     */
    override fun showRide(ride: MdRide) {
        if (!ride.isOnGoing() && !RideHelper.INSTANCE.isAcceptedAndPickupReached(ride) &&
            ride.reservationId != currentRide?.reservationId) return
        currentRide = ride
        find<TextView>(R.id.timelineCurrentRideText).apply {
            text = getString(R.string.timeline_current_ride, TimeFormatter.formatPattern(ride.pickupTime, "LOCALE_TIME"), ride.origin.displayName)
            visibility = View.VISIBLE
        }
    }

    /**
     * There is no current ride to show (or it could not be updated): the current-ride line goes,
     * and the ride's details stay reachable from its card.
     */
    override fun navigateToRideDetail() {
        currentRide = null
        find<View>(R.id.timelineCurrentRideText).visibility = View.GONE
    }

    /** The panel of rides that need an answer is shown. */
    override fun showProgress() {
        find<View>(R.id.timelineActionablePanel).visibility = View.VISIBLE
    }

    /** Nothing needs an answer: the panel goes. */
    override fun hideProgress() {
        find<View>(R.id.timelineActionablePanel).visibility = View.GONE
    }

    override fun showGenericError() {
        find<View>(R.id.timelineLoading).visibility = View.GONE
        find<View>(R.id.timelineErrorText).visibility = View.VISIBLE
    }

    override fun showActionItems(items: List<MdActionableItem>) {
        find<View>(R.id.timelineActionableEmptyText).visibility = View.GONE
        actionableAdapter.setItems(items)
    }

    /** The rides that need an answer are still being checked. */
    override fun showEmptyState() {
        actionableAdapter.setItems(emptyList())
        find<View>(R.id.timelineActionableEmptyText).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        find<View>(R.id.timelineActionableEmptyText).visibility = View.GONE
    }

    /** Pull to refresh is offered to a signed-in driver. */
    override fun setRefreshing(refreshing: Boolean) {
        find<SwipeRefreshLayout>(R.id.timelineSwipeRefresh).isEnabled = refreshing
    }

    override fun showLoading() {
        find<View>(R.id.timelineLoading).visibility = View.VISIBLE
    }

    /** A load has finished. */
    override fun updateView() {
        find<View>(R.id.timelineLoading).visibility = View.GONE
        find<SwipeRefreshLayout>(R.id.timelineSwipeRefresh).isRefreshing = false
    }
}
