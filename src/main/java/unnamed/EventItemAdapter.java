/*
 * Shows ContactSupportFragment whenever a LoadingConfig event arrives, through the
 * FragmentShowHandler base. The base's handleEvent receives the event, createFragment builds the
 * fragment from it, and the four animation hooks choose transitions. Events not added to the back
 * stack use default animations. Otherwise VERTICAL picks the vertical pair, and any other
 * animation type picks the horizontal pair. Enter and pop-enter share their ids, as do exit and
 * pop-exit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class EventItemAdapter extends FragmentShowHandler<LoadingConfig, ContactSupportFragment> {
    @Override
    protected int getEnterAnim(LoadingConfig featureLoadingConfig) {
        Intrinsics.checkNotNullParameter(featureLoadingConfig, "event");
        return !shouldAddToBackStack(featureLoadingConfig) ? AnimationIds.ENTER_DEFAULT : FeatureLoadingAnimation.VERTICAL == featureLoadingConfig.getFeatureLoadingAnimation() ? AnimationIds.ENTER_VERTICAL : AnimationIds.ENTER_HORIZONTAL;
    }

    @Override
    protected int getExitAnim(LoadingConfig featureLoadingConfig) {
        Intrinsics.checkNotNullParameter(featureLoadingConfig, "event");
        return !shouldAddToBackStack(featureLoadingConfig) ? AnimationIds.EXIT_DEFAULT : FeatureLoadingAnimation.VERTICAL == featureLoadingConfig.getFeatureLoadingAnimation() ? AnimationIds.EXIT_VERTICAL : AnimationIds.EXIT_HORIZONTAL;
    }

    @Override
    protected int getPopEnterAnim(LoadingConfig featureLoadingConfig) {
        Intrinsics.checkNotNullParameter(featureLoadingConfig, "event");
        return !shouldAddToBackStack(featureLoadingConfig) ? AnimationIds.ENTER_DEFAULT : FeatureLoadingAnimation.VERTICAL == featureLoadingConfig.getFeatureLoadingAnimation() ? AnimationIds.ENTER_VERTICAL : AnimationIds.ENTER_HORIZONTAL;
    }

    @Override
    protected int getPopExitAnim(LoadingConfig featureLoadingConfig) {
        Intrinsics.checkNotNullParameter(featureLoadingConfig, "event");
        return !shouldAddToBackStack(featureLoadingConfig) ? AnimationIds.EXIT_DEFAULT : FeatureLoadingAnimation.VERTICAL == featureLoadingConfig.getFeatureLoadingAnimation() ? AnimationIds.EXIT_VERTICAL : AnimationIds.EXIT_HORIZONTAL;
    }

    public EventItemAdapter() {
        super(ContactSupportFragment.class);
    }

    @Subscribe
    public void onCapturedEvent(LoadingConfig explicitEvent) {
        Intrinsics.checkNotNullParameter(explicitEvent, "event");
        // The bus delivers here, and the base class then decides how to show the fragment.
        super.handleEvent(explicitEvent);
    }

    @Override
    protected ContactSupportFragment createFragment(LoadingConfig explicitEvent) {
        Intrinsics.checkNotNullParameter(explicitEvent, "event");
        // Only the enabled flag and back type reach the fragment.
        return ContactSupportFragment.Companion.newInstance(explicitEvent.isEnabled(), explicitEvent.getBackType());
    }
}
