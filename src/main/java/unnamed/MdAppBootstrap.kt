package unnamed

import com.norrono.driver.MdApplication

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

    private val driverPreferences: DriverPreferences = MdApplication.getDriverPreferences(application)
    private val authTokenStore: AuthTokenStore = MdApplication.getAuthenticationTokenPreferences(application)
    private val appConfig: AppConfig = MdApplication.getEnvironmentPreferences(application)
    private val savedDriverPrefs: SavedDriverPrefs = MdApplication.getDriverSavedMobileNumberPreferences(application)
    private val genericApiErrorMessage: String = MdApplication.getGenericApiErrorMessage(application)
    private val genericNetworkErrorMessage: String = MdApplication.getGenericNetworkErrorMessage(application)

    /** Every subscriber and module of the app, in registration order. */
    private val subscribers: List<EventSubscriber> = listOf(
        EnvironmentSubscriber(appConfig),
    )

    /** The subscribers to register, each module with the ones it brings (made once). */
    val registeredSubscribers: List<Any> =
        subscribers.flatMap { if (it is BaseModule) it.getSubscribers().toList() else listOf(it) }.distinct()

    /** Registers the app's subscribers when MainActivity starts processing events. */
    fun registerDefaultSubscribers() {
        registerAllSubscribers()
    }

    /** Registers every subscriber that is not registered yet. */
    fun registerAllSubscribers() {
        registeredSubscribers.forEach { AppEventBus.register(it) }
    }

    fun unregisterAllSubscribers() {
        registeredSubscribers.forEach { AppEventBus.unregister(it) }
    }
}
