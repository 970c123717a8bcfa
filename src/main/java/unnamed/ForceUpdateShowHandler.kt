package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the force-update screen (ForceUpdateFragment, layer three) for ForceUpdateEvent. It is not
 * put on the back stack, so back leaves the app instead of the screen.
 */
class ForceUpdateShowHandler :
    FragmentShowHandler<ForceUpdateEvent, ForceUpdateFragment>(ForceUpdateFragment::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ForceUpdateEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: ForceUpdateEvent): ForceUpdateFragment =
        ForceUpdateFragment()

    override fun shouldAddToBackStack(event: ForceUpdateEvent): Boolean = false

    companion object {
        /** Remote config key: the lowest app version (e.g. "2.4.0") that may still be used. */
        const val MINIMUM_VERSION_KEY = "minimum_app_version"

        /**
         * Posts ForceUpdateEvent when remote config's minimum version is above [appVersion]
         * (dotted numbers compared part by part; a missing part counts as 0). No minimum set, no
         * update asked.
         */
        fun checkVersion(remoteConfig: FirebaseRemoteConfig, appVersion: String) {
            val minimum = remoteConfig.getString(MINIMUM_VERSION_KEY)
            if (minimum.isBlank()) return
            val wanted = minimum.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val have = appVersion.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(wanted.size, have.size)) {
                val diff = wanted.getOrElse(i) { 0 } - have.getOrElse(i) { 0 }
                if (diff != 0) {
                    if (diff > 0) AppEventBus.post(ForceUpdateEvent())
                    return
                }
            }
        }
    }
}
