/*
 * Binds SettingItem values to SettingItemView rows built in code, with a single view type for
 * every row. The click listener is set once per holder when it is created and reads the items
 * field at click time, so after setItems a tap resolves against the new list without new
 * listeners.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.base.view.settingsview.SettingItemView

/**
 * The settings list: one SettingItemView row per item; a tap hands the item to [onItemClick].
 */
class SettingsAdapter(
    private var items: List<SettingItem>,
    private val onItemClick: (SettingItem) -> Unit
) : RecyclerView.Adapter<SettingViewHolder>() {

    /**
     * Replaces the whole list and rebinds every visible row; nothing is diffed.
     */
    fun setItems(items: List<SettingItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val row = SettingItemView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = SettingViewHolder(row)
        row.setOnClickListener {
            // NO_POSITION while the row is being removed or the data changed and is not yet laid
            // out; such a tap is dropped instead of indexing a stale position.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items[position]
        val row = holder.settingItemView
        row.setTitle(item.title)
        row.setIcon(item.icon)
        // A subtitle of 0 means none and is passed as null; any other value is read as a string
        // resource.
        row.setSubTitle(if (item.subtitle == 0) null else row.context.getString(item.subtitle))
        // An endIcon of -1 becomes 0 for the view; for example, ContactUs built with its default
        // endIcon passes 0.
        row.setActionIcon(if (item.endIcon == -1) 0 else item.endIcon)
    }
}
