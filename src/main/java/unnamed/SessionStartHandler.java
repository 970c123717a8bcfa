package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's start: once the main screen was opened with its intent (DeepLinkIntent, reposted after
 * the push token), a driver without a stored session goes to the onboarding. With a session the
 * main screen stays.
 */
public final class SessionStartHandler extends EventSubscriber {
    private final AuthTokenStore authTokenStore;

    public SessionStartHandler(AuthTokenStore authTokenStore) {
        Intrinsics.checkNotNullParameter(authTokenStore, "authTokenStore");
        this.authTokenStore = authTokenStore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DeepLinkIntent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!authTokenStore.isLoggedIn()) {
            publish(new DriverAreaEvent(EventTypes.ONBOARDING));
        }
    }
}
