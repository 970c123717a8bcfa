/*
 * Shows an Entity fragment for each EditProfileOtpEvent received through EventBus. The fragment is
 * built from the event's new country code and phone number. The class also gives the
 * FragmentShowHandler base horizontal animations for enter, exit and back-stack pop.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class CapturedEventHandler2 extends FragmentShowHandler<EditProfileOtpEvent, Entity> {
    public CapturedEventHandler2() {
        super(Entity.class);
    }

    /**
     * EventBus invokes this for each posted EditProfileOtpEvent, and the null check runs before
     * the event reaches the base handleEvent.
     */
    @Subscribe
    public void onCapturedEvent(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected int getEnterAnim(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return AnimationIds.ENTER_HORIZONTAL;
    }

    @Override
    protected int getExitAnim(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return AnimationIds.EXIT_HORIZONTAL;
    }

    @Override
    protected Entity createFragment(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return Entity.Companion.create(event.getNewCountryCode(), event.getNewPhoneNumber());
    }

    /**
     * Pop animations reuse the same enter and exit ids as the forward transition.
     */
    @Override
    protected int getPopEnterAnim(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return AnimationIds.ENTER_HORIZONTAL;
    }

    @Override
    protected int getPopExitAnim(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return AnimationIds.EXIT_HORIZONTAL;
    }
}
