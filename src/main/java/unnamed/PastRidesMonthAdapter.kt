/*
 * Keeps its own copy of the months and rebinds every row when setMonths replaces them. The click
 * listener is attached once per view holder and looks up the row's month when tapped.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.base.view.textview.PriceTextView
import com.norrono.driver.kit.model.MdPastRideOverview
import java.util.Currency

/**
 * One row per month of the past rides tab: the month's name, its ride count and its earnings in
 * the rides' currency. A tap goes to [onMonthClick] with the row's position.
 */
class PastRidesMonthAdapter(
    private val onMonthClick: (Int, MdPastRideOverview) -> Unit
) : RecyclerView.Adapter<PastRidesMonthAdapter.MonthViewHolder>() {

    private val months = mutableListOf<MdPastRideOverview>()

    fun setMonths(overviews: List<MdPastRideOverview>) {
        months.clear()
        months.addAll(overviews)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val holder = MonthViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_past_rides_month, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at tap time; getOrNull drops NO_POSITION (-1) and any index
            // past the list, for example a tap during a data change.
            val position = holder.adapterPosition
            months.getOrNull(position)?.let { onMonthClick(position, it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = months[position]
        holder.name.text = month.localizedMonthName
        // The ride count picks the plural form and also fills in the number, e.g. 1 gives the
        // singular text and 5 the plural one in English.
        holder.rides.text = holder.itemView.resources.getQuantityString(R.plurals.past_rides_month_rides, month.rideCount, month.rideCount)
        // The month's currency code goes through java.util.Currency, which gives the symbol for
        // the default locale.
        holder.earnings.setPrice(Currency.getInstance(month.currency).symbol, month.totalEarnings)
    }

    class MonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.pastRidesMonthName)
        val rides: TextView = view.findViewById(R.id.pastRidesMonthRides)
        val earnings: PriceTextView = view.findViewById(R.id.pastRidesMonthEarnings)
    }
}
