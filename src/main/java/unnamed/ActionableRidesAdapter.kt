/*
 * Keeps its own list of the actionable items, sorted by priority, and fills one shared row layout
 * by each item's type. Click listeners are set once per holder when it is created. At click time
 * they look the item up by the holder's current adapter position, so a recycled row always acts on
 * the item it now shows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdActionableItem
import com.norrono.driver.kit.model.MdReservedRideItem
import com.norrono.driver.kit.model.MdUnconfirmedRideItem
import java.util.Date

/**
 * The timeline's rides that need an answer: unconfirmed rides (pickup time and address, with
 * Confirm) and reserved rides (pickup time and the time to answer by, with View). A tap on a row
 * goes to [onItemClick], a tap on Confirm to [onConfirmClick].
 */
class ActionableRidesAdapter(
    private val onItemClick: (MdActionableItem) -> Unit,
    private val onConfirmClick: (MdActionableItem) -> Unit
) : RecyclerView.Adapter<RideChangesViewHolder>() {

    private val items = mutableListOf<MdActionableItem>()

    /** Shows [actionableItems], check calls first (the items' priority). */
    fun setItems(actionableItems: List<MdActionableItem>) {
        items.clear()
        // sortedBy is stable, so items of equal priority keep their incoming order; priorities 2,
        // 1, 2 show as 1, 2, 2, with the two 2s in their given order.
        items.addAll(actionableItems.sortedBy { it.priority })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideChangesViewHolder {
        val holder = RideChangesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_ride_changes_action, parent, false))
        holder.containerView.setOnClickListener {
            // getOrNull covers a tap after the row has left the adapter, when adapterPosition is
            // NO_POSITION (-1); then no callback runs.
            items.getOrNull(holder.adapterPosition)?.let(onItemClick)
        }
        holder.confirmTextView.setOnClickListener {
            items.getOrNull(holder.adapterPosition)?.let {
                // The button confirms only unconfirmed rides; on a reserved ride it reads View and
                // acts like a tap on the row.
                if (it is MdUnconfirmedRideItem) onConfirmClick(it) else onItemClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RideChangesViewHolder, position: Int) {
        val context = holder.containerView.context
        when (val item = items[position]) {
            is MdUnconfirmedRideItem -> {
                holder.upcomingPickUpTextView.text = context.getString(R.string.actionable_unconfirmed_pickup, time(item.pickUpTime))
                holder.addressTextView.text = item.address
                holder.confirmTextView.setText(R.string.actionable_confirm)
            }
            is MdReservedRideItem -> {
                holder.upcomingPickUpTextView.text = context.getString(R.string.actionable_reserved_pickup, time(item.rideStartTime))
                holder.addressTextView.text = context.getString(R.string.actionable_reserved_answer_by, time(item.requireActionBy))
                holder.confirmTextView.setText(R.string.actionable_view)
            }
        }
    }

    /**
     * Puts the locale-formatted time first, then the day and short month, so 3 March gives the
     * time text followed by ", 03 Mar" in an English locale.
     */
    private fun time(date: Date): String =
        TimeFormatter.formatPattern(date, "LOCALE_TIME") + ", " + TimeFormatter.formatPattern(date, "dd MMM")
}
