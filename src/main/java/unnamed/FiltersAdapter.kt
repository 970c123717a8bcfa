package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The applied available-rides filters as a row of chips: the time and date range, the VAT
 * invoice choice and the selected car classes.
 */
class FiltersAdapter(private var filters: List<ListItem2> = emptyList()) : RecyclerView.Adapter<AppliedFilterViewHolder>() {

    fun setFilters(filters: List<ListItem2>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedFilterViewHolder =
        AppliedFilterViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.view_applied_filter, parent, false))

    override fun onBindViewHolder(holder: AppliedFilterViewHolder, position: Int) {
        holder.filterNameView.text = filters[position].title
    }
}
