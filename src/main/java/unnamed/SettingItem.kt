package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the settings list (SettingsPresenter2.getSettingItems): a title, an optional end icon
 * (-1 for none), the row's icon and an optional subtitle (0 for none). SettingsPresenter2
 * dispatches a click on the row's kind.
 */
sealed class SettingItem(
    val title: String,
    @DrawableRes val endIcon: Int,
    @DrawableRes val icon: Int,
    @StringRes val subtitle: Int
) {
    /** The vehicle row at the top. */
    class Header(title: String, endIcon: Int, icon: Int, subtitle: Int) :
        SettingItem(title, endIcon, icon, subtitle)

    class ContactUs @JvmOverloads constructor(title: String, endIcon: Int = -1, icon: Int, subtitle: Int = 0) :
        SettingItem(title, endIcon, icon, subtitle)

    class Faq @JvmOverloads constructor(title: String, endIcon: Int = -1, icon: Int, subtitle: Int = 0) :
        SettingItem(title, endIcon, icon, subtitle)

    class Feature @JvmOverloads constructor(title: String, endIcon: Int = -1, icon: Int, subtitle: Int = 0) :
        SettingItem(title, endIcon, icon, subtitle)

    class Legal @JvmOverloads constructor(title: String, endIcon: Int = -1, icon: Int, subtitle: Int = 0) :
        SettingItem(title, endIcon, icon, subtitle)
}
