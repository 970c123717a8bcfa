/*
 * Builds a fragment from a list of ride groups and a date range, then reads them back when its
 * view is made. The title counts the rides, a second line shows the range, and a list shows the
 * groups with section headers taken from the same adapter. Its close button posts a closed event
 * and then an open-activity event, both naming this class.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.response.MdRidesGroup
import java.util.Date

/**
 * The rides that became available since the last load (the "N new rides" banner's action), by
 * day, as cards that open the ride's details. Shown in layer one over the available rides.
 */
class RideGroupItem : BaseFragment(), SizedItem {

    companion object FACTORY {
        private const val RIDES_GROUPS_EXTRA = "rides_groups_extra"
        private const val FROM_DATE_EXTRA = "from_date_extra"
        private const val TO_DATE_EXTRA = "to_date_extra"

        fun create(ridesGroups: ArrayList<MdRidesGroup>, fromDate: Date, toDate: Date): RideGroupItem =
            RideGroupItem().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(RIDES_GROUPS_EXTRA, ridesGroups)
                    putSerializable(FROM_DATE_EXTRA, fromDate)
                    putSerializable(TO_DATE_EXTRA, toDate)
                }
            }
    }

    override fun getScreenName(): String = "New Rides Screen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_rides, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing list becomes empty, giving a title with zero rides. The dates have no such
        // fallback: a fragment made without create has no arguments and fails in requireArguments.
        val groups = requireArguments().getParcelableArrayList<MdRidesGroup>(RIDES_GROUPS_EXTRA) ?: arrayListOf()
        val fromDate = requireArguments().getSerializable(FROM_DATE_EXTRA) as Date
        val toDate = requireArguments().getSerializable(TO_DATE_EXTRA) as Date
        // Counts reservations across all groups, taking a null list as zero. For example, groups
        // with 2, null and 3 reservations give 5.
        val rideCount = groups.sumOf { it.reservations?.size ?: 0 }

        view.findViewById<TextView>(R.id.newRidesTitle).text = getString(CommonStringIds.RIDES_FOUND, rideCount)
        // Both ends use a day-and-month pattern only, so a range that crosses into a new year
        // shows no year.
        view.findViewById<TextView>(R.id.newRidesRange).text =
            "${TimeFormatter.formatPattern(fromDate, "dd MMM")} - ${TimeFormatter.formatPattern(toDate, "dd MMM")}"
        view.findViewById<ImageButton>(R.id.newRidesCloseButton).setOnClickListener {
            AppEventBus.post(ScreenClosedEvent(RideGroupItem::class.java))
            AppEventBus.post(OpenActivityEvent(RideGroupItem::class.java))
        }
        val adapter = RideListAdapter2(groups, EventLogger.ParamValue.AVAILABLE_RIDES)
        view.findViewById<RecyclerView>(R.id.newRidesList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(SectionHeaderDecoration(adapter))
        }
    }
}
