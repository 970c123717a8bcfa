package unnamed

import androidx.annotation.DrawableRes

/**
 * A way to get help other than a call (a contact-support row): opens [url].
 */
data class ContactSetting(
    val title: String,
    val subtitle: String?,
    @DrawableRes val icon: Int,
    val url: String
)
