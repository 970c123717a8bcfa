package unnamed

import android.content.Context
import com.norrono.driver.kit.model.MdRide

/**
 * Shows an in-app notification about [ride] on [context].
 */
data class ShowRideNotificationEvent(val context: Context, val ride: MdRide)
