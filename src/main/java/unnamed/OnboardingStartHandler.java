/*
 * Answers each OnboardingStartEvent by handing it to the FragmentShowHandler base, which is given
 * the PhoneNumberFragment class and builds the screen through createFragment.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the first onboarding step, the phone number, for each OnboardingStartEvent.
 */
public final class OnboardingStartHandler extends FragmentShowHandler<OnboardingStartEvent, PhoneNumberFragment> {
    public OnboardingStartHandler() {
        super(PhoneNumberFragment.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnboardingStartEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected PhoneNumberFragment createFragment(OnboardingStartEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The event carries no data, so newInstance takes no arguments.
        return PhoneNumberFragment.Companion.newInstance();
    }
}
