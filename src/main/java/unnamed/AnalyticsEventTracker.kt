/*
 * Turns each view change into one analytics event. It reads the current session id from
 * SessionTracker and collects network type, connection state and carrier name through
 * DeviceInfoProvider. It then fills the event with the key, app id, environment, platform and user
 * id, and passes it to analyticsManager.track. The connectivity and telephony services are fetched
 * once at construction and reused for every call.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Logs view change events through the analytics manager.
 */
class AnalyticsEventTracker(
        private val context: Context,
        private val analyticsManager: AnalyticsManager,
        config: ReportingConfig) {

    private val connectivityManager: ConnectivityManager
    private val telephonyManager: TelephonyManager
    /**
     * Read from config once, when the tracker is built.
     */
    private val apiKey = config.key

    init {
        // Both casts throw at construction if the context returns no service of that type.
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun logViewChanged(viewName: String) {
        val sessionId = SessionTracker.sessionId()
        // With no active session nothing is built or tracked; only a warning is logged.
        if (sessionId == null) {
            Logger.warning("Tried send CustomEvent with null sessionId")
            return
        }
        val deviceInfo = DeviceInfo(
                DeviceInfoProvider.getNetworkType(this.context, this.connectivityManager, this.telephonyManager),
                DeviceInfoProvider.getConnectionState(this.context, this.connectivityManager),
                DeviceInfoProvider.getCarrierName(
                        this.context,
                        this.connectivityManager,
                        this.telephonyManager))

        val tracker = SessionTracker
        // The user id comes from the current session data, read at the moment of the view change.
        val event = AnalyticsEvent.create(
                apiKey,
                tracker.appId,
                tracker.environment,
                deviceInfo,
                tracker.platform,
                sessionId,
                viewName,
                userId = SessionTracker.sessionData().userId
        )

        Logger.debug("View changed with: `name` $viewName")
        this.analyticsManager.track(event)
    }
}
