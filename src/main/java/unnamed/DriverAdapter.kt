/*
 * Shows fellow drivers as single-choice radio rows. The adapter keeps one selected position,
 * redraws the old and new rows on a click so only one button stays checked, then reports the pick
 * to the caller.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdFellowDriver

/**
 * The fellow drivers of the reassignment screen (rows of layout fellow_driver_item): one can be
 * picked; [onDriverSelected] gets it and its position.
 */
class DriverAdapter(
    private val drivers: List<MdFellowDriver>,
    private val onDriverSelected: (MdFellowDriver, Int) -> Unit
) : RecyclerView.Adapter<DriverAdapter.DriverViewHolder>() {

    /**
     * NO_POSITION means nothing is picked yet, so every row starts unchecked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class DriverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.fellowDriverName)
        val selectedView: RadioButton = view.findViewById(R.id.fellowDriverSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder =
        DriverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fellow_driver_item, parent, false))

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = drivers[position]
        holder.nameView.text = driver.name
        holder.selectedView.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // Reads the holder's current position at click time. Clicking the checked row again
            // refreshes it and reports the same driver again.
            selectedPosition = holder.bindingAdapterPosition
            // Selecting row 5 after row 2 rebinds row 2 unchecked and row 5 checked.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onDriverSelected(driver, selectedPosition)
        }
    }

    override fun getItemCount(): Int = drivers.size
}
