package unnamed;

import com.norrono.driver.MdApplication;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the onboarding on: after the phone number step comes the code entry for the number the
 * code was sent to (the saved one). A completed login (TokenRequestEvent) ends the onboarding: its
 * screens close and the main screen opens on the rides tab.
 */
public final class OnboardingStepHandler extends FragmentShowHandler<OnboardingStepEvent, PhoneVerificationFragment> {
    public OnboardingStepHandler() {
        super(PhoneVerificationFragment.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnboardingStepEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected boolean shouldShow(OnboardingStepEvent event) {
        return PhoneNumberFragment.class.equals(event.getScreen());
    }

    @Override
    protected PhoneVerificationFragment createFragment(OnboardingStepEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        SavedDriverPrefs saved = MdApplication.Companion.getDriverSavedMobileNumberPreferences();
        return PhoneVerificationFragment.Companion.newInstance(saved.getSavedCountryCode(), saved.getSavedMobile());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenRequestEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Closing the first step pops the code entry shown above it as well.
        publish(new OpenActivityEvent(PhoneNumberFragment.class));
        publish(new DriverAreaEvent(EventTypes.TIMELINE));
    }
}
