/*
 * Groups the event subscribers for the driver profile area. It handles DriverAreaEvent itself and
 * turns profile-type events into a ProfileStateEvent on the app event bus. getSubscribers hands
 * out this module plus five helper subscribers built from the injected remote config, preferences,
 * driver manager and error strings.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.manager.driver.MdDriverManager;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class ProfileEventModule extends BaseModule {

    private final FirebaseRemoteConfig remoteConfig;
    private final DriverPreferences driverPreferences;
    private final SavedDriverPrefs savedMobileNumberPreferences;
    private final MdDriverManager driverManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public ProfileEventModule(FirebaseRemoteConfig firebaseRemoteConfig,
                              DriverPreferences driverPreferences,
                              SavedDriverPrefs savedMobileNumberPreferences,
                              MdDriverManager driverManager,
                              String genericApiErrorMessage,
                              String genericNetworkErrorMessage) {
        super();

        // Each dependency is checked here, so a null argument fails at construction rather than
        // later, when getSubscribers builds the helpers.
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(savedMobileNumberPreferences, "savedMobileNumberPreferences");
        Intrinsics.checkNotNullParameter(driverManager, "driverManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");

        this.remoteConfig               = firebaseRemoteConfig;
        this.driverPreferences          = driverPreferences;
        this.savedMobileNumberPreferences = savedMobileNumberPreferences;
        this.driverManager              = driverManager;
        this.genericApiErrorMessage     = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    /**
     * The EventBus calls this for each posted DriverAreaEvent once this module is registered;
     * events of other types are ignored.
     */
    @Subscribe
    public final void onEvent(DriverAreaEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (EventTypes.PROFILE == event.getType()) {
            Serializable data = event.getData();
            // Missing data and data of another type both count as disabled, so the posted state is
            // false in either case; ProfileEventData with isEnabled true posts true.
            ProfileEventData eventData =
                    (data instanceof ProfileEventData) ? (ProfileEventData) data : null;
            // A state event is posted for every profile event, even when its data is absent.
            AppEventBus.INSTANCE
                    .post(new ProfileStateEvent(eventData != null && eventData.isEnabled()));
        }
    }

    /**
     * Builds new helper instances on each call. All three remote-config helpers share the one
     * remoteConfig, and this module is listed first.
     */
    public EventSubscriber[] getSubscribers() {
        return new EventSubscriber[]{
                this,
                // The profile screen's show handler (its name, RemoteConfigSubscriber, is the ride
                // details' handler's).
                new ProfileScreenHandler(remoteConfig),
                new FaceDetectionConfig(remoteConfig),
                new CapturedEventHandler2(),
                // new DefaultSubscriber(): no class of that name exists and nothing tells what it
                // did (the prefix picker is PhoneNumberView's own).
                new FaceUploadDialogPresenter(remoteConfig),
                new DriverAccountSubscriber(
                        driverPreferences,
                        savedMobileNumberPreferences,
                        driverManager,
                        genericApiErrorMessage,
                        genericNetworkErrorMessage)
        };
    }
}
