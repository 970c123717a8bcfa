package unnamed

import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.MdApplication
import com.norrono.driver.R
import com.norrono.driver.kit.manager.MdApiClient
import com.norrono.driver.kit.manager.MdManager
import com.norrono.driver.kit.manager.driver.MdDriverManager
import com.norrono.driver.kit.manager.helpline.MdHelplineManager
import com.norrono.driver.kit.manager.logging.MdLoggingManager
import com.norrono.driver.kit.manager.notification.MdNotificationManager
import com.norrono.driver.kit.manager.onboarding.MdAuthenticationManager
import com.norrono.driver.kit.manager.performance.MdRidePerformanceManager
import com.norrono.driver.kit.manager.reportissue.MdReportIssueManager
import com.norrono.driver.kit.manager.rides.MdRideManager
import com.norrono.driver.kit.manager.vehicle.MdVehicleManager
import com.norrono.driver.kit.model.MdServiceConfig
import com.norrono.driver.kit.persistence.database.MdAppDatabase

/**
 * The composition root, made by MdApplication.onCreate once the preference stores and modules
 * exist: it builds the service config, the API client, the managers, the database and every bus
 * subscriber of the app, and registers them (MainActivity: registerDefaultSubscribers at start,
 * unregisterAllSubscribers / registerAllSubscribers when it goes).
 *
 * A feature adds its subscriber or module with one line in [subscribers]; a module's
 * getSubscribers() are registered with it.
 */
class MdAppBootstrap(private val application: MdApplication) {

    val driverPreferences: DriverPreferences = MdApplication.getDriverPreferences(application)
    val authTokenStore: AuthTokenStore = MdApplication.getAuthenticationTokenPreferences(application)
    val appConfig: AppConfig = MdApplication.getEnvironmentPreferences(application)
    val savedDriverPrefs: SavedDriverPrefs = MdApplication.getDriverSavedMobileNumberPreferences(application)
    val genericApiErrorMessage: String = MdApplication.getGenericApiErrorMessage(application)
    val genericNetworkErrorMessage: String = MdApplication.getGenericNetworkErrorMessage(application)

    /** Debuggable builds start on the DEV backend, others on PRODUCTION (unless one was stored). */
    private val buildType: String =
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    private val userAgent: String =
        "${application.packageName}/${Environment2.INSTANCE.getVersion()} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    val serviceConfig: MdServiceConfig = DriverSessionController.FACTORY.createServiceConfig(
        application, authTokenStore, appConfig, Environment2.getString(R.string.current_locale), userAgent, buildType)

    val apiClient: MdApiClient = DriverSessionController.FACTORY.createApiClient(serviceConfig, driverPreferences)

    val authenticationManager = MdAuthenticationManager(apiClient)
    val driverManager = MdDriverManager(apiClient)
    val rideManager = MdRideManager(apiClient)
    val vehicleManager = MdVehicleManager(apiClient)
    val notificationManager = MdNotificationManager(apiClient)
    val loggingManager = MdLoggingManager(apiClient)
    val helplineManager = MdHelplineManager(apiClient)
    val reportIssueManager = MdReportIssueManager(apiClient)
    val ridePerformanceManager = MdRidePerformanceManager(apiClient)
    val googleApiManager = GoogleApiManager(application)

    /** Every manager; they get a new API client when the environment changes. */
    val managers: List<MdManager> = listOf(
        authenticationManager, driverManager, rideManager, vehicleManager, notificationManager,
        loggingManager, helplineManager, reportIssueManager, ridePerformanceManager)

    val database: MdAppDatabase = MdAppDatabase.getDatabase(application)
    val seenRideRepository = SeenRideRepository(database.getSeenRideDao())
    val offlineLocationRepository = OfflineLocationRepository(database.getOfflineLocationDao())
    val rideCalendarEventRepository = RideCalendarEventRepository(database.getRideCalendarEventDao())

    /**
     * Firebase Remote Config (feature switches and URLs the features read). Firebase's init
     * provider starts Firebase before the app on a phone; where no provider has run yet (a host that
     * creates providers on first use), Firebase is started here.
     */
    val remoteConfig: FirebaseRemoteConfig = run {
        if (FirebaseApp.getApps(application).isEmpty()) FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance()
    }

    /** The ride poller, which learns at start that the activity is in front (registerDefaultSubscribers). */
    private val ridePoller = RidePoller(driverPreferences, authTokenStore, remoteConfig, rideManager, genericApiErrorMessage, genericNetworkErrorMessage)

    /** Every subscriber and module of the app, in registration order (one line each). */
    private val subscribers: List<EventSubscriber> = listOf(
        DriverSessionController(driverPreferences, authTokenStore, appConfig, serviceConfig,
            seenRideRepository, offlineLocationRepository, rideCalendarEventRepository, managers),
        EnvironmentSubscriber(appConfig),
        MockServerHandler(serviceConfig, appConfig),
        OnboardingEventListener(authTokenStore, driverPreferences, savedDriverPrefs, authenticationManager,
            genericApiErrorMessage, genericNetworkErrorMessage),
        SessionStartHandler(authTokenStore, driverPreferences),
        RideListsModule(driverPreferences, authTokenStore, rideManager, genericApiErrorMessage, genericNetworkErrorMessage),
        VehicleSelectionModule(application, driverPreferences, vehicleManager, genericApiErrorMessage, genericNetworkErrorMessage),
        RideDetailsFeature(driverPreferences, remoteConfig, googleApiManager, rideManager, serviceConfig,
            genericApiErrorMessage, genericNetworkErrorMessage, application.getString(R.string.google_maps_key), MapCustomizations(),
            Environment2.getString(R.string.current_locale)),
        // Giving back a ride (its reasons, penalty policy and return) and rejecting a dispatched ride.
        RideReturnSubscriber(rideManager, genericApiErrorMessage, genericNetworkErrorMessage),
        ReturnReasonsShowHandler(),
        CapturedEventHandler(),
        RejectReasonsShowHandler(),
        ClipboardEventHandler(application),
        EnvironmentSwitchDialog(),
        WarningDialogHandler(),
        LocationSettingsEventHandler(application),
        DriverRideEventListener(driverPreferences, rideManager, genericApiErrorMessage, genericNetworkErrorMessage),
        DriverEventHandler2(driverPreferences, authTokenStore, driverManager, genericApiErrorMessage, genericNetworkErrorMessage),
        DriverEventHandler(driverPreferences, authTokenStore, notificationManager, genericApiErrorMessage, genericNetworkErrorMessage),
        NotificationIntentHandler(authTokenStore),
        SettingsScreenHandler(remoteConfig),
        ReferralUrlSubscriber(remoteConfig),
        CapturedEventHandler3(),
        InformationScreenHandler(),
        RideCalendarSync(application, rideCalendarEventRepository),
        LogUploadSubscriber(loggingManager, genericApiErrorMessage, genericNetworkErrorMessage),
        ContactSupportHandler(authTokenStore, driverPreferences, helplineManager, genericApiErrorMessage, genericNetworkErrorMessage),
        ProfileEventModule(remoteConfig, driverPreferences, savedDriverPrefs, driverManager, genericApiErrorMessage, genericNetworkErrorMessage),
        DriverAreaEventHandler(),
        // Before DriverStateController: it sees a requested state before the controller stores it.
        LocationTrackingManager(application, authTokenStore, driverPreferences, offlineLocationRepository, driverManager,
            genericApiErrorMessage, genericNetworkErrorMessage, remoteConfig),
        DriverStateController(driverPreferences, remoteConfig, driverManager),
        RidePerformanceModule(driverPreferences, ridePerformanceManager, reportIssueManager, remoteConfig, genericApiErrorMessage,
            genericNetworkErrorMessage),
        ridePoller,
        ActiveStateTracker(remoteConfig),
        RideAlertHandler(),
        RideVehicleDialogHandler(),
        UpdateRideVehicleDialog(driverPreferences),
        AlertSoundPlayer(application, remoteConfig),
        VibrationHelper(application),
        ConnectivityReceiverHandler(application),
        // Fetches remote config at start and on each activity start; a newer app version asked
        // for there brings the force-update screen.
        RemoteConfigHandler(remoteConfig) { ForceUpdateShowHandler.checkVersion(remoteConfig, Environment2.INSTANCE.getVersion()) },
        ForceUpdateShowHandler(),
        // The app's analytics events go to each logger; the signed-in driver's id to Crashlytics.
        AnalyticsEventRelay(listOf(LocalEventLogger())),
        CrashlyticsUserTracker(FirebaseCrashlytics.getInstance()),
    )

    /** The subscribers to register, each module with the ones it brings (made once). */
    val registeredSubscribers: List<Any> =
        subscribers.flatMap { if (it is BaseModule) it.getSubscribers().toList() else listOf(it) }.distinct()

    /**
     * Registers the app's subscribers when MainActivity starts processing events. That is after
     * its first resume, so the ride poller is told now when [activity] is resumed.
     */
    fun registerDefaultSubscribers(activity: AppCompatActivity) {
        registerAllSubscribers()
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            ridePoller.onEvent(ActivityLifecycleTrigger.FACTORY.forOnResume(activity.javaClass))
        }
    }

    /** Registers every subscriber that is not registered yet (and sets it up: EventSubscriber.start). */
    fun registerAllSubscribers() {
        registeredSubscribers.forEach { if (it is EventSubscriber) it.start() else AppEventBus.register(it) }
    }

    fun unregisterAllSubscribers() {
        registeredSubscribers.forEach { AppEventBus.unregister(it) }
    }
}
