/*
 * Starts a session entirely within the constructor. It creates a random session id and reads
 * network details through the phone and connectivity system services. It then builds a Session
 * from the config's app id and values held in SessionState, records the id in SessionState, logs
 * it and passes the session to the manager. The id stored in SessionState and the id inside the
 * session are the same string.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class SessionInitializer {
    private final Context context;

    public SessionInitializer(Context context, SessionManager manager, SessionConfig config) {
        // Null arguments throw here before any session work starts.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        // A new random UUID is made on each construction, so every instance starts a session with
        // a distinct id.
        String sessionId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(sessionId, "randomUUID()\n            .toString()");
        Object phoneService = context.getSystemService("phone");
        // instanceof is false for null, so a missing service or one of an unexpected type leaves
        // its manager null.
        boolean isTelephonyManager = phoneService instanceof TelephonyManager;
        NetworkType noNetworkType = null;
        TelephonyManager telephonyManager;
        if (isTelephonyManager) {
            telephonyManager = (TelephonyManager) phoneService;
        } else {
            telephonyManager = null;
        }
        Object connectivityService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager;
        if (connectivityService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) connectivityService;
        } else {
            connectivityManager = null;
        }
        // Network details that a missing system service makes unavailable stay null
        ConnectionInfo connectionInfo = new ConnectionInfo(
                connectivityManager != null && telephonyManager != null
                        ? NetworkInfoProvider.Companion.getMobileNetwork(context, connectivityManager, telephonyManager) : null,
                connectivityManager != null ? NetworkInfoProvider.Companion.getWifiNetwork(context, connectivityManager) : null,
                connectivityManager != null && telephonyManager != null
                        ? NetworkInfoProvider.Companion.getNetworkType(context, connectivityManager, telephonyManager) : noNetworkType);
        Session.Factory factory = Session.FACTORY;
        String appId = config.getAppId();
        SessionState state = SessionState.INSTANCE;
        Session session = factory.create(appId, state.getDeviceId(), state.getAppVersion(), connectionInfo, state.getUserId(),
                sessionId, SessionState.getStartTime(), SessionState.getOptions().getEnvironment());
        SessionState.setSessionId(sessionId);
        SdkLogger.debug(Intrinsics.stringPlus("Session started with: `id` ", sessionId));
        // The session is handed to the manager last, after its id is already stored in
        // SessionState.
        manager.setSession(session);
    }
}
