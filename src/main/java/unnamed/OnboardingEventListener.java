/*
 * Supplies the onboarding event subscribers and turns an onboarding area event into either a
 * resume or a start event. getSubscribers returns this listener plus four handlers. The
 * authentication handler receives the token store, both driver preference stores, the
 * authentication manager and both generic error messages given to the constructor. onEvent reads
 * the saved in-progress flag from the driver preferences to choose which event to post on the
 * shared app bus.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.manager.onboarding.MdAuthenticationManager;
import org.greenrobot.eventbus.Subscribe;

public final class OnboardingEventListener extends BaseModule {
    private final MdAuthenticationManager authenticationManager;
    private final AuthTokenStore authenticationTokenPreferences;
    private final DriverPreferences driverPreferences;
    private final SavedDriverPrefs driverSavedMobileNumberPreferences;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    @Override
    public EventSubscriber[] getSubscribers() {
        // Each call builds new handler instances; only this listener is the same object every
        // time.
        return new EventSubscriber[]{this, new OnboardingStartHandler(), new OnboardingResumeHandler(this.driverPreferences), new OnboardingStepHandler(), new AuthenticationEventHandler(this.authenticationTokenPreferences, this.driverPreferences, this.driverSavedMobileNumberPreferences, this.authenticationManager, this.genericApiErrorMessage, this.genericNetworkErrorMessage)};
    }

    /**
     * The EventBus annotation makes this a handler for posted DriverAreaEvent objects once the
     * listener is registered.
     */
    @Subscribe
    public final void onEvent(DriverAreaEvent featureEvent) {
        Intrinsics.checkNotNullParameter(featureEvent, "event");
        // Events of any other type are ignored.
        if (EventTypes.ONBOARDING == featureEvent.getType()) {
            if (this.driverPreferences.isOnboardingInProgress()) {
                AppEventBus.INSTANCE.post(new OnboardingResumeEvent());
            } else {
                AppEventBus.INSTANCE.post(new OnboardingStartEvent());
            }
        }
    }

    public OnboardingEventListener(AuthTokenStore authenticationTokenPreferences, DriverPreferences driverPreferences, SavedDriverPrefs driverSavedMobileNumberPreferences, MdAuthenticationManager authenticationManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        // A null argument throws right away, naming the parameter.
        Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(driverSavedMobileNumberPreferences, "driverSavedMobileNumberPreferences");
        Intrinsics.checkNotNullParameter(authenticationManager, "authenticationManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.authenticationTokenPreferences = authenticationTokenPreferences;
        this.driverPreferences = driverPreferences;
        this.driverSavedMobileNumberPreferences = driverSavedMobileNumberPreferences;
        this.authenticationManager = authenticationManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }
}
