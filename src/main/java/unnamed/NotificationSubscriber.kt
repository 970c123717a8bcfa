/*
 * Displays the toast requests posted on the app's event bus.
 */
package unnamed

import android.widget.Toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Shows each ToastEvent's message briefly (a toast). */
class NotificationSubscriber : EventSubscriber() {

    /**
     * Delivered on the main thread, because a toast is shown from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToastEvent) {
        Toast.makeText(event.context, event.message, Toast.LENGTH_SHORT).show()
    }
}
