/*
 * Adapter for a list of issue-report screenshots that it owns. The add, remove and clear calls
 * change the list and send the matching RecyclerView notification.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdScreenshot

/**
 * The screenshots attached to an issue report, each with its name and a remove button that hands
 * its index to [onRemoveClicked].
 */
class ScreenshotAdapter(private val onRemoveClicked: (Int) -> Unit) :
    RecyclerView.Adapter<ScreenshotAdapter.ScreenshotViewHolder>() {

    private val screenshots = ArrayList<MdScreenshot>()

    class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.screenshotName)
        val remove: View = view.findViewById(R.id.screenshotRemove)
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list behind its notifications.
     */
    fun getScreenshots(): List<MdScreenshot> = ArrayList(screenshots)

    fun add(screenshot: MdScreenshot) {
        screenshots.add(screenshot)
        notifyItemInserted(screenshots.size - 1)
    }

    fun remove(index: Int) {
        // An index outside the list is ignored rather than throwing.
        if (index !in screenshots.indices) return
        screenshots.removeAt(index)
        notifyItemRemoved(index)
    }

    fun clear() {
        screenshots.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScreenshotViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_screenshot_item, parent, false))

    override fun getItemCount() = screenshots.size

    override fun onBindViewHolder(holder: ScreenshotViewHolder, position: Int) {
        holder.name.text = screenshots[position].fileName
        holder.remove.setOnClickListener {
            // The holder's position is read at click time, so rows that shifted after earlier
            // removals report their current index. NO_POSITION, meaning the row is being removed
            // or laid out, sends nothing.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onRemoveClicked)
        }
    }
}
