/*
 * Tags crash reports with the current driver: on each TokenRequestEvent received through an
 * EventBus subscription, it sets the Crashlytics user id to that event's driver id.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class CrashlyticsUserTracker extends EventSubscriber {
    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsUserTracker(FirebaseCrashlytics firebaseCrashlytics) {
        Intrinsics.checkNotNullParameter(firebaseCrashlytics, "crashlytics");
        this.crashlytics = firebaseCrashlytics;
    }

    @Subscribe
    public final void onEvent(TokenRequestEvent tokenRequestEvent) {
        Intrinsics.checkNotNullParameter(tokenRequestEvent, "event");
        // The driver id is turned into text before it is set, for example 42 becomes "42".
        this.crashlytics.setUserId(String.valueOf(tokenRequestEvent.getDriver().getDriverId()));
    }
}
