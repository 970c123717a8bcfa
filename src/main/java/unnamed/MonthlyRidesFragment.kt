/*
 * Shows one month's past rides in a list, with two checkable toggles that switch between completed
 * and cancelled rides. newInstance packs the month label and date range into the arguments bundle.
 * onViewCreated reads the dates and starts a MonthlyRidesPresenter, which requests the rides. The
 * fragment then serves as that presenter's RideListView: it reads and writes the toggle states,
 * the empty-state text and the adapter items, and passes toggle clicks back to the presenter.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.base.view.CheckableLinearLayout
import com.norrono.driver.kit.model.EventLogger
import java.util.Date

class MonthlyRidesFragment : BaseToolbarFragment(), SizedItem, RideListView {

    companion object {
        /**
         * The keys written here are read back in onViewCreated (the dates) and in getToolbarTitle
         * (the month), so renaming a key on one side only breaks those reads. The dates are stored
         * as Serializable and cast back to Date.
         */
        fun newInstance(month: String, fromDate: Date, toDate: Date): MonthlyRidesFragment =
                MonthlyRidesFragment()
                        .apply {
                            val b = Bundle()
                            b.putString("month_extra", month)
                            b.putSerializable("from_date_extra", fromDate)
                            b.putSerializable("to_date_extra", toDate)
                            arguments = b
                        }
    }

    /**
     * Assigned in onViewCreated, which first stops the one of an earlier view; onDestroy stops the
     * last one, if a view was ever created.
     */
    private lateinit var presenter: MonthlyRidesPresenter

    /**
     * Created with the fragment rather than with its view, so the same adapter and its items
     * survive view recreation and are reattached by setupRecyclerView.
     */
    private val adapter = RideListAdapter2(emptyList(), EventLogger.ParamValue.PAST_RIDES)

    private fun setClickListeners() {
        // Every lookup goes through view?, so a call made before the view exists or after it is
        // gone does nothing.
        view?.findViewById<CheckableLinearLayout>(ViewIds2.completedRidesToggle)?.setOnClickListener { onCheckedLeftClicked(it) }
        view?.findViewById<CheckableLinearLayout>(ViewIds2.cancelledRidesToggle)?.setOnClickListener { onCheckedRightClicked(it) }
    }

    private fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(ViewIds2.ridesList)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(ViewIds2.ridesList)?.adapter = adapter
        view?.findViewById<RecyclerView>(ViewIds2.ridesList)?.addItemDecoration(SectionHeaderDecoration(adapter))
    }

    /**
     * The parameter is a string resource id, taken from StringResources by the presenter. It shows
     * the empty-state text with that string.
     */
    override fun setPageCount(str: Int) {
        view?.findViewById<TextView>(ViewIds2.emptyText)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(ViewIds2.emptyText)?.setText(str)
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.stop()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setClickListeners()
        // The !! and the casts require arguments that carry both date keys, as newInstance writes
        // them; without them this line throws.
        val from = arguments!!.getSerializable("from_date_extra") as Date
        val to = arguments!!.getSerializable("to_date_extra") as Date
        // Stops the presenter of an earlier view before replacing it, so only the new one is left
        // started.
        if (::presenter.isInitialized) presenter.stop()
        presenter = MonthlyRidesPresenter(this, from, to)
        presenter.start()
    }

    /**
     * presenter is lateinit, but clicks can only arrive after onViewCreated sets the listeners,
     * and that same call assigns presenter.
     */
    private fun onCheckedLeftClicked(view: View) {
        presenter.toggleCompletedRides()
    }

    private fun onCheckedRightClicked(view: View) {
        presenter.toggleCancelledRides()
    }

    /**
     * Writes the checked state of the completed-rides toggle; isCompletedChecked reads that same
     * toggle.
     */
    override fun setRefreshing(checked: Boolean) {
        view?.findViewById<CheckableLinearLayout>(ViewIds2.completedRidesToggle)?.isChecked = checked
    }

    /**
     * Reports the checked state of the cancelled-rides toggle, or false when there is no view;
     * toggleCompletedRides branches on this value.
     */
    override fun isRefreshing(): Boolean =
            view?.findViewById<CheckableLinearLayout>(ViewIds2.cancelledRidesToggle)?.isChecked ?: false

    /**
     * Writes the checked state of the cancelled-rides toggle.
     */
    override fun setEmpty(checked: Boolean) {
        view?.findViewById<CheckableLinearLayout>(ViewIds2.cancelledRidesToggle)?.isChecked = checked
    }

    override fun showLoading() {
        showProgress(true)
    }

    override fun hideLoading() {
        hideProgress()
    }

    /**
     * Returns false when there is no view, so toggleCancelledRides then only checks the cancelled
     * toggle.
     */
    override fun isCompletedChecked(): Boolean =
            view?.findViewById<CheckableLinearLayout>(ViewIds2.completedRidesToggle)?.isChecked ?: false

    /**
     * Only hides the empty-state text. The adapter keeps its items until showItems replaces them.
     */
    override fun clearItems() {
        view?.findViewById<TextView>(ViewIds2.emptyText)?.visibility = View.GONE
    }

    override fun showItems(items: List<RideListItem2>) {
        adapter.setItems(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String = "Monthly Past Rides Screen"
    override fun getNavigationType(): NavigationIcon = NavigationIcon.BACK
    override fun getLayoutRes2(): Int = LayoutResources.fragmentMonthlyRides
    /**
     * Calls SizedItem's default layerLevel by naming that supertype.
     */
    override fun layerLevel(): Int = super<SizedItem>.layerLevel()
    /**
     * The month string from the arguments fills the title format; the !! throws if the fragment
     * has no arguments.
     */
    override fun getToolbarTitle(): String = getString(StringResources.monthlyRidesTitle, arguments!!.getString("month_extra"))

}
