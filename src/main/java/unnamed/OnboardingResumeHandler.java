package unnamed;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resumes an onboarding whose login went through: the driver details are loaded again to
 * complete it. When no login is stored any more, the onboarding starts over.
 */
public final class OnboardingResumeHandler extends EventSubscriber {
    private final DriverPreferences driverPreferences;

    public OnboardingResumeHandler(DriverPreferences driverPreferences) {
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        this.driverPreferences = driverPreferences;
    }

    @Subscribe
    public void onEvent(OnboardingResumeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (driverPreferences.isOnboardingInProgress()) {
            publish(new DriverDetailsRequest(true));
        } else {
            publish(new OnboardingStartEvent());
        }
    }
}
