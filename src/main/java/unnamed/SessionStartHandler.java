package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's start: once the main screen was opened with its intent (DeepLinkIntent, reposted after
 * the push token), a driver without a stored session goes to the onboarding, and so does a login
 * whose driver details were never loaded (the onboarding resumes it). With a complete session the
 * main screen opens its timeline, as a login does.
 */
public final class SessionStartHandler extends EventSubscriber {
    private final AuthTokenStore authTokenStore;
    private final DriverPreferences driverPreferences;

    public SessionStartHandler(AuthTokenStore authTokenStore, DriverPreferences driverPreferences) {
        Intrinsics.checkNotNullParameter(authTokenStore, "authTokenStore");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        this.authTokenStore = authTokenStore;
        this.driverPreferences = driverPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DeepLinkIntent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!authTokenStore.isLoggedIn() || driverPreferences.isOnboardingInProgress()) {
            publish(new DriverAreaEvent(EventTypes.ONBOARDING));
        } else {
            publish(new DriverAreaEvent(EventTypes.TIMELINE));
        }
    }
}
