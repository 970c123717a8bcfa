/*
 * Keeps an insertion-ordered set of string tags and builds NetworkRequest objects that carry the
 * context, request manager and reporting config passed to the constructor. Adding a duplicate tag
 * or removing an absent one leaves the set unchanged. The connectivity and telephony managers are
 * looked up once, at construction.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Network helper module that creates requests and keeps a set of tags.
 * */

class NetworkStateHelper(
    // Application context
    private val context: Context,
    // Request manager
    private val manager: RequestManager,
    // Network config
    private val config: ReportingConfig
) {

    private val tags: MutableSet<String> = LinkedHashSet<String>()
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun addTag(tag: String) {
        tags.add(tag)
    }

    fun hasTag(header: String): Boolean {
        return tags.contains(header)
    }

    fun createRequest(
        url: String,
        method: String?,
        headers: Map<String, String>?
    ) = NetworkRequest(
        url,
        method,
        headers,
        context,
        manager,
        config
    )

    fun removeTag(tag: String) {
        tags.remove(tag)
    }
}
