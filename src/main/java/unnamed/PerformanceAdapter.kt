/*
 * Binds each target's status, optional sub-status and icon. A tap is routed by the item's
 * clickable flag rather than by whether the target was met: clickable items go to onCaseClicked,
 * and the others show their sub-status in a popup. At most one popup is held at a time, and
 * selectPosition gives callers the clickable path without a tap.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.MdRidePerformanceItem

/**
 * The checklist of a ride's targets. A missed target shows [inactiveDrawable] and opens its case
 * with [onCaseClicked]; a met one shows its detail (time or issue) in a small popup when tapped.
 */
class PerformanceAdapter(
    private val items: List<MdRidePerformanceItem>,
    private val inactiveDrawable: Drawable?,
    private val onCaseClicked: (MdPerformanceCase) -> Unit
) : RecyclerView.Adapter<PerformanceAdapter.ItemViewHolder>() {

    /**
     * The open detail popup, replaced each time a detail is shown; getPopup hands it out.
     */
    private var popup: PopupWindow? = null

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.performanceItemIcon)
        val status: TextView = view.findViewById(R.id.performanceItemStatus)
        val subStatus: TextView = view.findViewById(R.id.performanceItemSubStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_ride_performance_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.status.setText(item.statusText)
        holder.subStatus.text = item.subStatusText
        // Null or blank sub-status text hides the line, so rows without detail take no extra
        // height.
        holder.subStatus.visibility = if (item.subStatusText.isNullOrBlank()) View.GONE else View.VISIBLE
        if (item.isPositive) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.context, R.drawable.ic_ride_performance_item_done))
        } else {
            // Every missed row shares the same drawable instance, which is started if it is
            // animatable.
            holder.icon.setImageDrawable(inactiveDrawable)
            (inactiveDrawable as? Animatable)?.start()
        }
        holder.itemView.setOnClickListener { view ->
            val current = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            if (current.clickable) onCaseClicked(current.performanceCase) else showDetail(view, current)
        }
    }

    /** Opens the target at [position] as a tap on it does. */
    fun selectPosition(position: Int) {
        // Out-of-range and non-clickable positions do nothing, and no popup is ever shown from
        // here.
        items.getOrNull(position)?.takeIf { it.clickable }?.let { onCaseClicked(it.performanceCase) }
    }

    fun getPopup(): PopupWindow? = popup

    private fun showDetail(anchor: View, item: MdRidePerformanceItem) {
        // Without sub-status text no popup opens, and the previous one stays.
        val text = item.subStatusText?.takeIf { it.isNotBlank() } ?: return
        popup?.dismiss()
        popup = PopupWindow(TextView(anchor.context).apply {
            this.text = text
            setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.issue_background))
            // 8 dp in pixels, e.g. 16 px at density 2.0.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            showAsDropDown(anchor)
        }
    }
}
