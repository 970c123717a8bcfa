/*
 * Hosts the month list and lets PastRidesPresenter drive it through the PastRidesView calls. The
 * presenter is created and started once the view exists and stopped before the view is destroyed.
 * Loading, the list and errors share one spinner and one message text.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdPastRideOverview

/**
 * The past rides tab: one row per month; a tap opens the month's rides.
 */
class PastRidesFragment : Fragment(), PastRidesView, Defaults, ActiveTabScreen {

    private lateinit var presenter: PastRidesPresenter

    /**
     * The lambda reads presenter only when a row is tapped, and by then onViewCreated has assigned
     * it.
     */
    private val adapter = PastRidesMonthAdapter { position, month -> presenter.onMonthClicked(position, month) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_past_rides, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.pastRidesMonthsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PastRidesFragment.adapter
        }
        presenter = PastRidesPresenter(this)
        presenter.start()
    }

    override fun onDestroyView() {
        // stop unregisters the presenter before the view goes away; the requireView calls below
        // throw without a view.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showLoading() {
        requireView().findViewById<View>(R.id.pastRidesLoading).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.pastRidesMessage).visibility = View.GONE
    }

    override fun showMonths(months: List<MdPastRideOverview>) {
        requireView().findViewById<View>(R.id.pastRidesLoading).visibility = View.GONE
        adapter.setMonths(months)
        requireView().findViewById<TextView>(R.id.pastRidesMessage).apply {
            // The message text is shared with showError, so the empty-list text is set again each
            // time; it shows only for an empty list, e.g. a driver with no rides in the twelve
            // months.
            setText(R.string.past_rides_none)
            visibility = if (months.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun showError(message: String) {
        requireView().findViewById<View>(R.id.pastRidesLoading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.pastRidesMessage).apply {
            text = message
            visibility = View.VISIBLE
        }
    }
}
