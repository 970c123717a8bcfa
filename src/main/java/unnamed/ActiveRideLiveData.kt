package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Whether the app is active for a ride, from the sticky ActiveStateEvent on the app bus, while
 * observed by [context]'s component.
 */
class ActiveRideLiveData(context: Context) : LiveData<Boolean>() {

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActiveStateEvent) {
        value = event.state == ActiveStateEvent.State.ACTIVE
    }

    override fun onActive() {
        AppEventBus.register(this)
    }

    override fun onInactive() {
        AppEventBus.unregister(this)
    }
}
