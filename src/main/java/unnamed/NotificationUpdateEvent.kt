package unnamed

import com.norrono.driver.kit.model.MdNotificationType
import com.norrono.driver.kit.model.response.MdBaseResponse

/**
 * Registers the push [token] with the server together with the notification switches
 * ([notificationTypes]; empty means every type at its default); [callback] gets the answer.
 */
data class NotificationUpdateEvent(
    val token: String,
    val notificationTypes: Map<MdNotificationType, Boolean>,
    val callback: ResultCallback<MdBaseResponse>
)
