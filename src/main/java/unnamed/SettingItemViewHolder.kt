/*
 * Holds a settings row whose root view is a SettingItemView. It casts the view once at
 * construction, so any other view type throws there.
 */
package unnamed

import android.view.View
import com.norrono.driver.base.view.settingsview.SettingItemView

/**
 * Holder for containing setting item view.
 */
class SettingItemViewHolder(val containerView: View) : ViewHolderWithViews(containerView, null) {

    private val settingItemView = containerView as SettingItemView

    fun get(): SettingItemView {
        return settingItemView
    }

}
