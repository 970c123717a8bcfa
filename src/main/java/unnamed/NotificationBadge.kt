package unnamed

import android.app.NotificationManager
import android.content.Context
import com.norrono.driver.MdApplication

/**
 * Whether the notifications bell shows its unread mark: the app has notifications in the status
 * bar that the driver has neither opened nor dismissed.
 */
object NotificationBadge {

    fun hasUnread(): Boolean {
        val manager = MdApplication.appComponent().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.activeNotifications.isNotEmpty()
    }
}
