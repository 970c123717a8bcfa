/*
 * Turns connectivity broadcasts into sticky network-status events on the app event bus, and posts
 * only when the network label changes. Each broadcast is reduced to a label, either
 * "noConnectivity" or the active network's type name with its subtype appended when there is one,
 * and compared with the label from this instance's previous post.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkStateReceiver : BroadcastReceiver() {

    /**
     * Label from the last posted event. It is null until the first broadcast, so the first
     * broadcast always posts.
     */
    private var lastNetworkType: String? = null

    override fun onReceive(context: Context, intent: Intent) {
        postNetworkChange(context)
    }

    private fun postNetworkChange(context: Context) {
        val networkType = getNetworkType(context)
        // The comparison ignores case, so "wifi" followed by "WIFI" posts nothing.
        if (networkType.equals(lastNetworkType, ignoreCase = true)) {
            return
        }

        // The event is sticky so a subscriber that registers later still gets the latest state.
        // The third argument is false only for the no-connectivity label.
        AppEventBus.postSticky(
            NetworkStatusEvent(
                networkType,
                lastNetworkType,
                !"noConnectivity".equals(networkType, ignoreCase = true)
            )
        )
        // This is updated only after posting, so the event carries the previous label as its
        // second argument.
        lastNetworkType = networkType
    }

    private fun getNetworkType(context: Context): String {

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        return if ((networkInfo == null) || !networkInfo.isConnectedOrConnecting) {
            "noConnectivity"
        } else {

            // For example, type "MOBILE" with subtype "LTE" gives "MOBILE/LTE", while an empty
            // subtype leaves just the type name.
            if ((networkInfo.subtypeName != null) && (networkInfo.subtypeName.length > 0)) {
                "${networkInfo.typeName}/${networkInfo.subtypeName}"
            } else {
                networkInfo.typeName
            }
        }
    }
}
