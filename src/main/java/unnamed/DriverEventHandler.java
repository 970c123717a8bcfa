/*
 * Handles event-bus events on background threads to keep the device's Firebase Cloud Messaging
 * token and notification settings registered with the server. Environment toggles and token
 * requests fetch the current token and post an FcmTokenEvent. When the driver is logged in, that
 * handler marks the token unsynced and posts a NotificationUpdateEvent whose callback marks it
 * synced and posts an FcmTokenSentEvent. Availability changes fetch the token and post an update
 * carrying only the available-rides flag. The NotificationUpdateEvent handler also runs only when
 * logged in: it fills in defaults for an empty type map and sends the request through the
 * notification manager.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norrono.driver.kit.manager.notification.MdNotificationManager;
import com.norrono.driver.kit.model.MdNotificationType;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DriverEventHandler extends EventSubscriber {

    private final DriverPreferences driverPreferences;
    private final AuthTokenStore authTokenPreferences;
    private final MdNotificationManager notificationManager;
    private final String apiErrorMessage;
    private final String networkErrorMessage;

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(EnvironmentToggleEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.isEnabled()) {
            if (this.authTokenPreferences.isLoggedIn()) {
                // The token is re-sent only on an enabled toggle, for a logged-in driver who is
                // not on a trip.
                if (!this.driverPreferences.isOnTrip()) {
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(DriverEventHandler::postLoginFcmToken);
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(TokenRequestEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(DriverEventHandler::postRequestedFcmToken);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(FcmTokenEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.authTokenPreferences.isLoggedIn()) {
            // The flag is cleared before sending, so a pending or failed update leaves the token
            // marked unsynced; only the success callback sets it back to true.
            this.driverPreferences.setTokenSynced(false);
            AppEventBus.INSTANCE.post(new NotificationUpdateEvent(event.getToken(), MapsKt.emptyMap(), new ResultCallback<MdBaseResponse>() {
                @Override
                public void onSuccess(MdBaseResponse result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    DriverEventHandler.this.driverPreferences.setTokenSynced(true);
                    AppEventBus.INSTANCE.post(new FcmTokenSentEvent(event.getToken()));
                }

                @Override
                public void onError(Throwable error) {
                    // Errors are handed to ApiCallbacks.onError, whereas failures post an
                    // ErrorMessageEvent carrying the failure message.
                    ApiCallbacks.onError(this, error);
                }

                @Override
                public void onFailure(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    AppEventBus.INSTANCE.post(new ErrorMessageEvent("Update FCM Token Failed : " + error.getMessage()));
                }
            }));
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(AvailabilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // There is no login check here; the NotificationUpdateEvent handler drops the update if
        // the driver is logged out.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener((it) -> {
            // The map names only AVAILABLE_RIDES, so it is not empty and the update handler sends
            // it as given instead of filling in defaults.
            AppEventBus.INSTANCE.post(new NotificationUpdateEvent(it, MapsKt.<MdNotificationType, Boolean>mapOf(TuplesKt.to(MdNotificationType.AVAILABLE_RIDES, event.isAvailable())), new ErrorHandlingCallback<MdBaseResponse>(apiErrorMessage, networkErrorMessage, false, 4, null) {
                @Override
                public void onSuccess(MdBaseResponse result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // On success the availability is recorded as sent, then a booking-confirmed
                    // event and the sent token are posted.
                    driverPreferences.markAvailabilitySent();
                    AppEventBus.INSTANCE.post(new BookingConfirmedEvent());
                    AppEventBus.INSTANCE.post(new FcmTokenSentEvent(it));
                }

                @Override
                public void onFailure(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // The parent failure handling runs first, then a RideErrorEvent is posted
                    // carrying the error and getFeedbackMessage().
                    super.onFailure(error);
                    AppEventBus.INSTANCE.post(new RideErrorEvent(error, getFeedbackMessage()));
                }
            }));
        });
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(NotificationUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.authTokenPreferences.isLoggedIn()) {
            Map notificationTypes = event.getNotificationTypes();
            boolean canSeeNotifications;
            // An empty map means no explicit choice was made, so a fresh map with an entry for
            // each notification type is built.
            if (notificationTypes.isEmpty()) {
                notificationTypes = (Map)(new LinkedHashMap());
                canSeeNotifications = AppContainer.Companion.getConfig().canSeeNotifications();

                // Every type is enabled; available rides only when the driver may see notifications.
                for(MdNotificationType type : MdNotificationType.values()) {
                    boolean enabled = type != MdNotificationType.AVAILABLE_RIDES || canSeeNotifications;

                    ((Map) notificationTypes).put(type, enabled);
                }
            }

            // Driver id and app version are read at send time, not when the event was posted.
            notificationManager.updatePushNotification(this.driverPreferences.getDriverId(), event.getToken(), Environment2.INSTANCE.getVersion(), (Map) notificationTypes, event.getCallback());
        }
    }

    /**
     * Success listener for environment toggles; it re-posts the fetched token as an FcmTokenEvent.
     */
    private static final void postLoginFcmToken(String it) {
        AppEventBus.INSTANCE.post(new FcmTokenEvent(it));
    }

    /**
     * Success listener for token requests; it re-posts the fetched token as an FcmTokenEvent.
     */
    private static final void postRequestedFcmToken(String it) {
        AppEventBus.INSTANCE.post(new FcmTokenEvent(it));
    }

    /**
     * The generic API and network error messages are kept for the error handling of the
     * availability callback.
     */
    public DriverEventHandler(DriverPreferences driverPreferences, AuthTokenStore authenticationTokenPreferences, MdNotificationManager notificationManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.authTokenPreferences = authenticationTokenPreferences;
        this.notificationManager = notificationManager;
        this.apiErrorMessage = genericApiErrorMessage;
        this.networkErrorMessage = genericNetworkErrorMessage;
    }
}
