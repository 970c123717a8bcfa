package unnamed

/**
 * The device's network changed (sticky): the new type ("WIFI", "MOBILE/LTE", "noConnectivity"),
 * the one before it, and whether the device is online.
 */
data class NetworkStatusEvent(val networkType: String, val previousNetworkType: String?, val connected: Boolean)
