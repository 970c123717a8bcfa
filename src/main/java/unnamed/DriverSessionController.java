/*
 * Keeps one shared MdServiceConfig in step with event-bus traffic and rebuilds the managers' API
 * clients when the environment changes. Environment events switch the config's environment. FCM
 * token events swap the key password, and auth events set the auth token. A reset event wipes
 * every store this controller holds. Firebase token requests finish asynchronously in listeners
 * that update the config and then repost the wrapped event. ServiceConfigFactory builds the
 * starting config and resolves its environment from storage or the build type.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdAppEnvironment;
import com.norrono.driver.kit.model.MdServiceConfig;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.Subscribe;

public final class DriverSessionController extends EventSubscriber {
    /**
     * Stateless factory, used to build the config and client that this controller's constructor
     * receives.
     */
    public static final ServiceConfigFactory FACTORY = new ServiceConfigFactory(null);
    private final DriverPreferences driverPreferences;
    private final AuthTokenStore authTokenPreferences;
    private final AppConfig environmentPreferences;
    private final MdServiceConfig serviceConfig;
    private final SeenRideRepository seenRideRepository;
    private final OfflineLocationRepository offlineLocationRepository;
    private final RideCalendarEventRepository rideCalendarEventRepository;
    /**
     * Every manager gets the same new client on each environment change.
     */
    private final List<MdManager> managers;

    public DriverSessionController(DriverPreferences driverPreferences, AuthTokenStore authenticationTokenPreferences,
            AppConfig environmentPreferences, MdServiceConfig serviceConfig,
            SeenRideRepository seenRideRepository, OfflineLocationRepository offlineLocationRepository,
            RideCalendarEventRepository rideCalendarEventRepository, List<? extends MdManager> managers) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
        Intrinsics.checkNotNullParameter(environmentPreferences, "environmentPreferences");
        Intrinsics.checkNotNullParameter(serviceConfig, "serviceConfig");
        Intrinsics.checkNotNullParameter(seenRideRepository, "seenRideRepository");
        Intrinsics.checkNotNullParameter(offlineLocationRepository, "offlineLocationRepository");
        Intrinsics.checkNotNullParameter(rideCalendarEventRepository, "rideCalendarEventRepository");
        Intrinsics.checkNotNullParameter(managers, "managers");
        this.driverPreferences = driverPreferences;
        this.authTokenPreferences = authenticationTokenPreferences;
        this.environmentPreferences = environmentPreferences;
        this.serviceConfig = serviceConfig;
        this.seenRideRepository = seenRideRepository;
        this.offlineLocationRepository = offlineLocationRepository;
        this.rideCalendarEventRepository = rideCalendarEventRepository;
        // Unchecked cast from the wildcard list. The list is only read here, never added to.
        this.managers = (List<MdManager>) managers;
    }

    // the FCM token replaces the key password of the security config
    private static final void onTokenReceived(DriverSessionController driverSessionController, FcmTokenRequestEvent fcmTokenRequestEvent, String token) {
        // Runs in the success listener of the token request. The event it carries is posted only
        // after the config holds the new password, and TokenRefreshedEvent follows it.
        Intrinsics.checkNotNullParameter(driverSessionController, "this$0");
        Intrinsics.checkNotNullParameter(fcmTokenRequestEvent, "$event");
        MdServiceConfig mdServiceConfig = driverSessionController.serviceConfig;
        SecurityConfig securityConfig = mdServiceConfig.getSecurityConfig();
        SecurityKeyConfig keyConfig = driverSessionController.serviceConfig.getSecurityConfig().getKeyConfig();
        Intrinsics.checkNotNullExpressionValue(token, "it");
        // Only the key password changes: the hash, offset and lengths come from keyConfig, and the
        // cipher transformation stays.
        mdServiceConfig.setSecurityConfig(securityConfig.copy(keyConfig.copy(token, keyConfig.getHashAlgorithm(), keyConfig.getOffset(), keyConfig.getKeyLength(), keyConfig.getIvLength()), securityConfig.getTransformation()));
        AppEventBus.INSTANCE.post(fcmTokenRequestEvent.getEvent());
        AppEventBus.INSTANCE.post(new TokenRefreshedEvent());
    }

    private static final void onTokenFailed(DriverSessionController driverSessionController, FcmTokenRequestEvent fcmTokenRequestEvent, Exception exception) {
        Intrinsics.checkNotNullParameter(driverSessionController, "this$0");
        Intrinsics.checkNotNullParameter(fcmTokenRequestEvent, "$event");
        Intrinsics.checkNotNullParameter(exception, "it");
        // On failure the security config keeps its previous password. The wrapped event is
        // forwarded only when no user is logged in; for a logged-in user it is dropped.
        if (!driverSessionController.authTokenPreferences.isLoggedIn()) {
            AppEventBus.INSTANCE.post(fcmTokenRequestEvent.getEvent());
        }
    }

    /**
     * The client is built from the current serviceConfig, so any config change must come before
     * this call.
     */
    private final void resetApiClients() {
        MdApiClient mdApiClient = new MdApiClient(this.serviceConfig, this.driverPreferences);
        for (MdManager mdManager : this.managers) {
            mdManager.resetApiClient(mdApiClient);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(EnvironmentToggleEvent environmentToggleEvent) {
        Intrinsics.checkNotNullParameter(environmentToggleEvent, "event");
        // Only events raised on creation are handled. The event posted carries the environment
        // already in the config, so the handler below returns early on it without resetting
        // clients.
        if (!environmentToggleEvent.isOnCreate()) {
            return;
        }
        postEvent(new EnvironmentChangedEvent(this.serviceConfig.getEnvironment()));
    }

    @Subscribe
    public final void onEvent(EnvironmentChangedEvent environmentChangedEvent) {
        Intrinsics.checkNotNullParameter(environmentChangedEvent, "event");
        // Same environment means no change, and the existing API clients are kept.
        if (environmentChangedEvent.getEnvironment() == this.serviceConfig.getEnvironment()) {
            return;
        }
        // The environment is stored first because resetApiClients reads the config.
        this.serviceConfig.setEnvironment(environmentChangedEvent.getEnvironment());
        resetApiClients();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FcmTokenEvent fcmTokenEvent) {
        Intrinsics.checkNotNullParameter(fcmTokenEvent, "event");
        MdServiceConfig mdServiceConfig = this.serviceConfig;
        SecurityConfig securityConfig = mdServiceConfig.getSecurityConfig();
        SecurityKeyConfig keyConfig = securityConfig.getKeyConfig();
        // Makes the same key swap as onTokenReceived, but without posting any follow-up events.
        mdServiceConfig.setSecurityConfig(securityConfig.copy(keyConfig.copy(fcmTokenEvent.getToken(), keyConfig.getHashAlgorithm(), keyConfig.getOffset(), keyConfig.getKeyLength(), keyConfig.getIvLength()), securityConfig.getTransformation()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FcmTokenRequestEvent fcmTokenRequestEvent) {
        Intrinsics.checkNotNullParameter(fcmTokenRequestEvent, "event");
        DriverSessionController driverSessionController = this;
        // Returns at once. The token arrives later in one of the two listeners, which capture this
        // controller and the triggering event.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> onTokenReceived(driverSessionController, fcmTokenRequestEvent, token)).addOnFailureListener(e -> onTokenFailed(driverSessionController, fcmTokenRequestEvent, e));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(AuthTokenEvent authTokenEvent) {
        Intrinsics.checkNotNullParameter(authTokenEvent, "event");
        this.serviceConfig.setAuthToken(authTokenEvent.getToken());
    }

    // clears all stored driver state
    @Subscribe
    public final void onEvent(CarClassesResetEvent carClassesResetEvent) {
        Intrinsics.checkNotNullParameter(carClassesResetEvent, "event");
        this.driverPreferences.clear();
        this.authTokenPreferences.clearAuthToken();
        this.environmentPreferences.clear();
        this.seenRideRepository.clearAll();
        this.offlineLocationRepository.clearAll();
        this.rideCalendarEventRepository.deleteAll();
        // Sets an empty string rather than null, so later requests carry no token but the field
        // stays non-null.
        this.serviceConfig.setAuthToken("");
        // Token deletion is started but not awaited.
        FirebaseMessaging.getInstance().deleteToken();
    }

    public static final class ServiceConfigFactory {
        /**
         * Unknown build types fall back to DEV: "beta" reaches the default branch and returns DEV.
         * A null buildType would throw NullPointerException at the string switch.
         */
        private final MdAppEnvironment environmentFromBuildType(String buildType) {
            switch (buildType) {
                case "mock":
                    return MdAppEnvironment.MOCK;
                case "alpha":
                    return MdAppEnvironment.STAGING;
                case "debug":
                    return MdAppEnvironment.DEV;
                case "release":
                    return MdAppEnvironment.PRODUCTION;
                default:
                    break;
            }
            return MdAppEnvironment.DEV;
        }

        // a stored environment wins over the one derived from the build type
        private final MdAppEnvironment resolveEnvironment(AppConfig appConfig, String s) {
            MdAppEnvironment environment = appConfig.getEnvironment();
            if (environment == null) {
                // The derived environment is saved, so later calls return it even if the build
                // type differs.
                environment = environmentFromBuildType(s);
                appConfig.setEnvironment(environment);
            }
            return environment;
        }

        private ServiceConfigFactory() {}

        /**
         * The marker argument is ignored. It exists only so FACTORY can be built from outside this
         * class.
         */
        public ServiceConfigFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final MdServiceConfig createServiceConfig(Context context, AuthTokenStore authTokenStore, AppConfig appConfig, String language, String userAgent, String buildType) {
            Intrinsics.checkNotNullParameter(context, "applicationContext");
            Intrinsics.checkNotNullParameter(authTokenStore, "authenticationTokenPreferences");
            Intrinsics.checkNotNullParameter(appConfig, "environmentPreferences");
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            Intrinsics.checkNotNullParameter(buildType, "buildType");
            // The key config starts with SHA-256, offset 0, key length 16 and IV length 16, with
            // AES/CBC/PKCS7. Its password is later replaced by the FCM token handlers. Resolving
            // the environment may write to appConfig, and the auth token is read once, at
            // creation.
            return new MdServiceConfig(context, new SecurityConfig(new SecurityKeyConfig("NO PASSWORD_TO_BE_USED_CREATE_ONE_FOR_ENCRYPTION", HashAlgorithms.SHA_256, 0, 16, 16), new CipherTransformation(CipherAlgorithm.AES, CipherMode.CBC, CipherPadding.PKCS7_PADDING)), resolveEnvironment(appConfig, buildType), Environment2.INSTANCE.getDeviceId(), language, userAgent, authTokenStore.getAuthToken());
        }

        public final MdApiClient createApiClient(MdServiceConfig mdServiceConfig, DriverPreferences driverPreferences) {
            Intrinsics.checkNotNullParameter(mdServiceConfig, "serviceConfig");
            Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
            // Builds the same kind of client that resetApiClients builds.
            return new MdApiClient(mdServiceConfig, driverPreferences);
        }
    }
}
