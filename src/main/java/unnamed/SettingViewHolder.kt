/*
 * Recycler view holder whose root view must be a SettingItemView; the property initializer's cast
 * throws for any other view.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.base.view.settingsview.SettingItemView
import kotlinx.android.extensions.LayoutContainer

class SettingViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    val settingItemView: SettingItemView = containerView as SettingItemView
}
